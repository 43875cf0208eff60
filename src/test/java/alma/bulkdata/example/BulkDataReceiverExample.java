/*
 * Runs a scripted session against a receiver and a distributor, each tied to its own
 * ExampleReceiver in a server ORB. It calls them through a second ORB and prints each result. The
 * first argument names the stream and the rest name its flows, defaulting to stream1 with flow1
 * and flow2. The receiver is named, opened and given the stream and its flows, and its
 * configuration is then handed to the distributor. It ends with a valid and an invalid
 * getCbStatus, then closes the stream.
 */
package alma.bulkdata.example;

import alma.ACSBulkDataError.AVInvalidFlowNumberEx;
import alma.ACSErr.Completion;
import alma.bulkdata.BulkDataReceiver;
import alma.bulkdata.BulkDataReceiverConfig;
import alma.bulkdata.BulkDataReceiverDistr;
import alma.bulkdata.BulkDataReceiverDistrHelper;
import alma.bulkdata.BulkDataReceiverDistrPOATie;
import alma.bulkdata.BulkDataReceiverHelper;
import alma.bulkdata.BulkDataReceiverPOATie;

import java.util.Arrays;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Hosts a receiver and a distributor in one ORB and calls them, as a remote sender would, from a
 * second ORB over IIOP. Arguments: STREAM FLOW...
 */
public class BulkDataReceiverExample {
    public static void main(String[] args) throws Exception {
        String stream = args.length > 0 ? args[0] : "stream1";
        // With zero or one argument the default flows are used, so at least one flow is always
        // opened and getCbStatus(0) below succeeds.
        String[] flows = args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[] {"flow1", "flow2"};

        ORB serverOrb = ORB.init(new String[0], null);
        POA rootPOA = POAHelper.narrow(serverOrb.resolve_initial_references("RootPOA"));
        rootPOA.the_POAManager().activate();
        String receiverIor = serverOrb.object_to_string(
            new BulkDataReceiverPOATie(new ExampleReceiver(serverOrb))._this(serverOrb));
        String distrIor = serverOrb.object_to_string(
            new BulkDataReceiverDistrPOATie(new ExampleReceiver(serverOrb), rootPOA)._this(serverOrb));
        // run blocks until shutdown, so it serves from its own thread, which is joined at the end.
        Thread server = new Thread(serverOrb::run);
        server.start();

        ORB clientOrb = ORB.init(new String[0], null);
        BulkDataReceiver receiver = BulkDataReceiverHelper.narrow(clientOrb.string_to_object(receiverIor));
        BulkDataReceiverDistr distr = BulkDataReceiverDistrHelper.narrow(clientOrb.string_to_object(distrIor));

        receiver.setRecvName(stream + "Receiver");
        System.out.println("setRecvName(" + stream + "Receiver) -> name " + receiver.name());
        receiver.openReceiver();
        System.out.println("openReceiver() -> componentState " + receiver.componentState());
        receiver.openReceiverStream(stream);
        System.out.println("openReceiverStream(" + stream + ")");
        for (String flow : flows) {
            receiver.openReceiverFlow(stream, flow);
            System.out.println("openReceiverFlow(" + stream + ", " + flow + ")");
        }
        BulkDataReceiverConfig config = receiver.getReceiverConfig();
        System.out.println("getReceiverConfig() -> " + config.recvName + " " + Arrays.toString(config.flows));
        distr.setReceiver(config);
        System.out.println("distributor setReceiver(" + config.recvName + ")");
        Completion status = receiver.getCbStatus(0);
        System.out.println("getCbStatus(0) -> type " + status.type + ", code " + status.code);
        try {
            // Flow numbers run from 0 to flows.length - 1, so this number is one past the last.
            // With the defaults it is 2 while flows 0 and 1 exist, and the catch prints the
            // exception name.
            receiver.getCbStatus(flows.length);
        } catch (AVInvalidFlowNumberEx e) {
            System.out.println("getCbStatus(" + flows.length + ") -> " + e.getClass().getSimpleName());
        }
        receiver.closeReceiverStream(stream);
        // Only this one stream was opened, so the flows printed here are empty.
        System.out.println("closeReceiverStream(" + stream + ") -> getReceiverConfig() flows "
            + Arrays.toString(receiver.getReceiverConfig().flows));

        clientOrb.shutdown(true);
        serverOrb.shutdown(true);
        server.join();
    }
}
