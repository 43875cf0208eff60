/*
 * An in-memory receiver, usable as the delegate of both ties, that records what callers pass.
 * Streams map to their flow names in opening order, and stream and flow configurations are kept as
 * string characteristics. The callback, forwarding flag, timeouts and distributor configurations
 * sit in public fields that tests read. Flow numbers are not stored but recomputed by flows() on
 * every call, so closing a stream renumbers the flows after it. Receiver state only toggles
 * between idle and open and gates nothing.
 */
package alma.bulkdata.example;

import alma.ACS.CBvoid;
import alma.ACS.CharacteristicComponentDesc;
import alma.ACS.ComponentStates;
import alma.ACS.NoSuchCharacteristic;
import alma.ACSBulkDataError.AVCloseReceiverErrorEx;
import alma.ACSBulkDataError.AVFlowEndpointErrorEx;
import alma.ACSBulkDataError.AVInvalidFlowNumberEx;
import alma.ACSBulkDataError.AVOpenReceiverErrorEx;
import alma.ACSErr.Completion;
import alma.bulkdata.BulkDataReceiverConfig;
import alma.bulkdata.BulkDataReceiverDistrOperations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosPropertyService.PropertySet;

/**
 * The caller's delegate for both ties: an in-memory receiver that keeps what it is told. Flows are
 * numbered 0, 1, ... over all open streams in the order they were opened.
 */
public class ExampleReceiver implements BulkDataReceiverDistrOperations {
    /**
     * Insertion order fixes the flow numbering and the order in which getReceiverConfig lists
     * flows.
     */
    private final Map<String, List<String>> streams = new LinkedHashMap<>();
    /**
     * Keys are a stream name or stream/flow; closeReceiverStream leaves them in place.
     */
    private final Map<String, String> characteristics = new LinkedHashMap<>();
    public final Map<Integer, Integer> timeouts = new HashMap<>();
    public final List<BulkDataReceiverConfig> receivers = new ArrayList<>();
    public CBvoid callback;
    public boolean forwarding;
    private final ORB orb;
    /**
     * Empty until setRecvName; name(), descriptor() and getReceiverConfig all report it.
     */
    private String name = "";
    private ComponentStates state = ComponentStates.COMPSTATE_IDLE;

    public ExampleReceiver(ORB orb) {
        this.orb = orb;
    }

    public void openReceiver() {
        state = ComponentStates.COMPSTATE_OPEN;
    }

    public void closeReceiver() {
        state = ComponentStates.COMPSTATE_IDLE;
    }

    public void openReceiverStream(String stream_name) {
        // Reopening an existing stream keeps its flows.
        streams.putIfAbsent(stream_name, new ArrayList<>());
    }

    public void openReceiverStreamCfg(String stream_name, String stream_cfg) {
        openReceiverStream(stream_name);
        // A later call for the same stream replaces its configuration.
        characteristics.put(stream_name, stream_cfg);
    }

    public void openReceiverFlow(String stream_name, String flow_name) throws AVOpenReceiverErrorEx {
        List<String> flows = streams.get(stream_name);
        // A flow needs its stream open; receiver state is not checked. A duplicate flow name is
        // added again and gets its own number.
        if (flows == null) {
            throw new AVOpenReceiverErrorEx();
        }
        flows.add(flow_name);
    }

    public void openReceiverFlowCfg(String stream_name, String flow_name, String flow_cfg) throws AVOpenReceiverErrorEx {
        openReceiverFlow(stream_name, flow_name);
        characteristics.put(stream_name + "/" + flow_name, flow_cfg);
    }

    public void closeReceiverStream(String stream_name) throws AVCloseReceiverErrorEx {
        // Removing a stream drops its flows; an unknown name throws.
        if (streams.remove(stream_name) == null) {
            throw new AVCloseReceiverErrorEx();
        }
    }

    public BulkDataReceiverConfig getReceiverConfig() {
        // Returns a new array on each call, in flow-number order, e.g. [s/f1, t/f2] after opening
        // s and then t.
        return new BulkDataReceiverConfig(name, flows().toArray(new String[0]));
    }

    public void setReceiver(BulkDataReceiverConfig receiverConfig) {
        receivers.add(receiverConfig);
    }

    public void setRecvName(String recvName) {
        name = recvName;
    }

    public String name() {
        return name;
    }

    public ComponentStates componentState() {
        return state;
    }

    public void subscribeNotification(CBvoid notifCb) {
        callback = notifCb;
    }

    public void fwdData2UserCB(boolean enable) {
        forwarding = enable;
    }

    public Completion getCbStatus(int flowNumber) throws AVInvalidFlowNumberEx, AVFlowEndpointErrorEx {
        // Only the number is checked; every valid flow reports the same Completion(0, 0).
        checkFlow(flowNumber);
        return new Completion(0, 0);
    }

    public void setTimeout(int flowNumber, int timeout) throws AVInvalidFlowNumberEx {
        checkFlow(flowNumber);
        timeouts.put(flowNumber, timeout);
    }

    public CharacteristicComponentDesc descriptor() {
        return new CharacteristicComponentDesc(name);
    }

    public String[] find_characteristic(String reg_exp) {
        // String.matches needs the whole name to match, so t/.* finds t/f2 but not t; an invalid
        // pattern throws PatternSyntaxException.
        return characteristics.keySet().stream().filter(n -> n.matches(reg_exp)).toArray(String[]::new);
    }

    public Any get_characteristic_by_name(String name) throws NoSuchCharacteristic {
        String value = characteristics.get(name);
        if (value == null) {
            throw new NoSuchCharacteristic();
        }
        // The ORB passed to the constructor is needed here to create the Any.
        Any any = orb.create_any();
        any.insert_string(value);
        return any;
    }

    public PropertySet get_all_characteristics() {
        return null;
    }

    /** Every open flow as stream/flow, in flow-number order. */
    private List<String> flows() {
        List<String> all = new ArrayList<>();
        // Streams in opening order, and within each stream its flows in opening order.
        streams.forEach((stream, flows) -> flows.forEach(flow -> all.add(stream + "/" + flow)));
        return all;
    }

    /** Throws for a number that is no open flow; the number is unsigned on the wire. */
    private void checkFlow(int flowNumber) throws AVInvalidFlowNumberEx {
        // Widening to unsigned makes a negative number huge: -1 becomes 4294967295, which is never
        // below the flow count, so it throws like any other too-large number.
        if (Integer.toUnsignedLong(flowNumber) >= flows().size()) {
            throw new AVInvalidFlowNumberEx();
        }
    }
}
