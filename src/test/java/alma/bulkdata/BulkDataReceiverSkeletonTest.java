/*
 * Starts a server ORB that hosts one receiver tie and one distributor tie. Both are reached
 * through narrowed references from a second client ORB, so each call is marshalled over IIOP. The
 * ties start with no delegate. Before each test a fresh ExampleReceiver is installed in each tie,
 * so all tests share the static references but not the delegate state. Tests drive operations
 * through the remote references and check either return values or the public fields of the
 * delegate they installed. The exception test installs a failing delegate of its own, which the
 * next @Before replaces.
 */
package alma.bulkdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import alma.ACS.ACSComponentHelper;
import alma.ACS.CBvoid;
import alma.ACS.CBvoidHelper;
import alma.ACS.CharacteristicComponentHelper;
import alma.ACS.CharacteristicModelHelper;
import alma.ACS.ComponentStates;
import alma.ACS.NoSuchCharacteristic;
import alma.ACSBulkDataError.AVFlowEndpointErrorEx;
import alma.ACSBulkDataError.AVInvalidFlowNumberEx;
import alma.ACSBulkDataError.AVOpenReceiverErrorEx;
import alma.ACSErr.Completion;
import alma.bulkdata.example.ExampleReceiver;

import java.util.Properties;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Request;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Calls both ties from a second ORB over IIOP, so that every request passes through the
 * skeletons' _invoke (a stub of the server's own ORB would call the servant directly).
 */
public class BulkDataReceiverSkeletonTest {
    private static ORB serverOrb;
    private static ORB clientOrb;
    private static BulkDataReceiverPOATie receiverTie;
    private static BulkDataReceiverDistrPOATie distrTie;
    private static String receiverIor;
    private static String distrIor;
    private static BulkDataReceiver receiver;
    private static BulkDataReceiverDistr distr;
    private static CBvoid callback;
    /**
     * Replaced before every test, so fields such as timeouts and receivers start empty in each
     * test.
     */
    private ExampleReceiver receiverDelegate;
    private ExampleReceiver distrDelegate;

    @BeforeClass
    public static void startOrbs() throws Exception {
        serverOrb = ORB.init(new String[0], null);
        POA rootPOA = POAHelper.narrow(serverOrb.resolve_initial_references("RootPOA"));
        rootPOA.the_POAManager().activate();
        // No request reaches the ties before freshDelegates installs a delegate, so starting with
        // null does not matter here.
        receiverTie = new BulkDataReceiverPOATie(null);
        distrTie = new BulkDataReceiverDistrPOATie(null, rootPOA);
        receiverIor = serverOrb.object_to_string(receiverTie._this(serverOrb));
        distrIor = serverOrb.object_to_string(distrTie._this(serverOrb));
        // A reference with the CBvoid repository id and no servant behind it; the tests only hand
        // it to subscribeNotification and never invoke it.
        String callbackIor = serverOrb.object_to_string(rootPOA.create_reference(CBvoidHelper.id()));
        // run blocks until shutdown, so it serves from its own thread; stopOrbs ends it.
        new Thread(serverOrb::run).start();

        Properties clientProperties = new Properties();
        // _is_a asks the servant instead of answering from the client's own stub classes.
        clientProperties.setProperty("jacorb.avoidIsARemoteCall", "false");
        clientOrb = ORB.init(new String[0], clientProperties);
        receiver = BulkDataReceiverHelper.narrow(clientOrb.string_to_object(receiverIor));
        distr = BulkDataReceiverDistrHelper.narrow(clientOrb.string_to_object(distrIor));
        // unchecked_narrow builds the stub without asking the object for its type, so nothing is
        // sent to the servant-less reference.
        callback = CBvoidHelper.unchecked_narrow(clientOrb.string_to_object(callbackIor));
    }

    @AfterClass
    public static void stopOrbs() {
        // Client first, then server; shutdown(true) waits for requests in progress to finish.
        clientOrb.shutdown(true);
        serverOrb.shutdown(true);
    }

    @Before
    public void freshDelegates() {
        // Each delegate gets the server ORB, which get_characteristic_by_name uses to create its
        // Any.
        receiverDelegate = new ExampleReceiver(serverOrb);
        distrDelegate = new ExampleReceiver(serverOrb);
        receiverTie._delegate(receiverDelegate);
        distrTie._delegate(distrDelegate);
    }

    @Test
    public void receiverOperationsReachTheDelegate() throws Exception {
        assertOperationsReachTheDelegate(receiver, receiverDelegate);
    }

    @Test
    public void distributorServesSetReceiverAndTheInheritedOperations() throws Exception {
        // setReceiver exists only on the distributor; the delegate is fresh, so receivers holds
        // exactly this one config.
        distr.setReceiver(new BulkDataReceiverConfig("r", new String[] {"s/f1", "s/f2"}));
        assertEquals(1, distrDelegate.receivers.size());
        assertEquals("r", distrDelegate.receivers.get(0).recvName);
        assertArrayEquals(new String[] {"s/f1", "s/f2"}, distrDelegate.receivers.get(0).flows);

        // The same delegate that recorded setReceiver now serves the inherited operations.
        // setReceiver does not touch streams, name or state, so the sequence starts as it does on
        // the plain receiver.
        assertOperationsReachTheDelegate(distr, distrDelegate);
    }

    /** Every operation of BulkDataReceiver once, through the given remote reference. */
    private static void assertOperationsReachTheDelegate(BulkDataReceiver remote, ExampleReceiver delegate) throws Exception {
        // The sequence assumes a fresh delegate: empty name, idle state, no streams.
        remote.setRecvName("recv");
        assertEquals("recv", remote.name());
        assertEquals("recv", remote.descriptor().name);
        assertEquals(ComponentStates._COMPSTATE_IDLE, remote.componentState().value());
        remote.openReceiver();
        assertEquals(ComponentStates._COMPSTATE_OPEN, remote.componentState().value());

        // Opens stream s with a configuration and stream t without, then one flow in each. Stream
        // s was opened first, so s/f1 is flow 0 and t/f2 is flow 1.
        remote.openReceiverStreamCfg("s", "s-cfg");
        remote.openReceiverStream("t");
        remote.openReceiverFlow("s", "f1");
        remote.openReceiverFlowCfg("t", "f2", "f2-cfg");
        BulkDataReceiverConfig config = remote.getReceiverConfig();
        assertEquals("recv", config.recvName);
        assertArrayEquals(new String[] {"s/f1", "t/f2"}, config.flows);

        // Characteristics now hold the keys s and t/f2; the pattern must match a whole key, so
        // only t/f2 is returned.
        assertArrayEquals(new String[] {"t/f2"}, remote.find_characteristic("t/.*"));
        assertEquals("s-cfg", remote.get_characteristic_by_name("s").extract_string());
        assertEquals("f2-cfg", remote.get_characteristic_by_name("t/f2").extract_string());
        // A null property set crosses the wire as a nil reference and comes back as null.
        assertNull(remote.get_all_characteristics());

        remote.subscribeNotification(callback);
        assertNotNull(delegate.callback);
        remote.fwdData2UserCB(true);
        assertTrue(delegate.forwarding);
        remote.fwdData2UserCB(false);
        assertFalse(delegate.forwarding);

        // Two flows are open, so flow 1 is valid and the delegate returns Completion(0, 0).
        Completion status = remote.getCbStatus(1);
        assertEquals(0, status.type);
        assertEquals(0, status.code);
        // The negative timeout is stored exactly as passed, which the map lookup confirms.
        remote.setTimeout(1, -1);
        assertEquals(Integer.valueOf(-1), delegate.timeouts.get(1));

        // Closing s drops s/f1, so t/f2 becomes flow number 0.
        remote.closeReceiverStream("s");
        assertArrayEquals(new String[] {"t/f2"}, remote.getReceiverConfig().flows);
        remote.closeReceiver();
        assertEquals(ComponentStates._COMPSTATE_IDLE, remote.componentState().value());
    }

    @Test
    public void declaredExceptionsReachTheCallerTyped() {
        // An array element, so the anonymous delegate below can record the flow number it
        // received.
        int[] flowSeen = new int[1];
        for (BulkDataReceiver remote : new BulkDataReceiver[] {receiver, distr}) {
            try {
                // The fresh delegate has no streams, so opening a flow fails.
                remote.openReceiverFlow("not-open", "f");
                fail("AVOpenReceiverErrorEx expected");
            } catch (AVOpenReceiverErrorEx expected) {
            }
            try {
                // With no flow open even 0 is invalid, because 0 is not below a flow count of 0.
                remote.getCbStatus(0);
                fail("AVInvalidFlowNumberEx expected");
            } catch (AVInvalidFlowNumberEx expected) {
            } catch (AVFlowEndpointErrorEx e) {
                fail("AVInvalidFlowNumberEx expected, got " + e);
            }
            try {
                remote.get_characteristic_by_name("unknown");
                fail("NoSuchCharacteristic expected");
            } catch (NoSuchCharacteristic expected) {
            }
        }

        // Skips the flow check, so -1 reaches this method, which then throws the other declared
        // exception.
        ExampleReceiver failingEndpoint = new ExampleReceiver(serverOrb) {
            @Override
            public Completion getCbStatus(int flowNumber) throws AVFlowEndpointErrorEx {
                flowSeen[0] = flowNumber;
                throw new AVFlowEndpointErrorEx();
            }
        };
        // Both ties share this delegate until the next @Before replaces it.
        receiverTie._delegate(failingEndpoint);
        distrTie._delegate(failingEndpoint);
        for (BulkDataReceiver remote : new BulkDataReceiver[] {receiver, distr}) {
            // Reset for each reference, so the assertion proves that this call, not the previous
            // one, reached the delegate.
            flowSeen[0] = 0;
            try {
                remote.getCbStatus(-1);
                fail("AVFlowEndpointErrorEx expected");
            } catch (AVFlowEndpointErrorEx expected) {
                // The negative number arrives unchanged, showing the skeleton passes it through
                // without rejecting it itself.
                assertEquals(-1, flowSeen[0]);
            } catch (AVInvalidFlowNumberEx e) {
                fail("AVFlowEndpointErrorEx expected, got " + e);
            }
        }
    }

    @Test
    public void referencesAnswerTheirIdsAndRejectUnknownOperations() {
        // Plain, unnarrowed references, so _is_a and the dynamic request are sent as generic
        // calls.
        org.omg.CORBA.Object distrObject = clientOrb.string_to_object(distrIor);
        org.omg.CORBA.Object receiverObject = clientOrb.string_to_object(receiverIor);
        for (String id : new String[] {BulkDataReceiverHelper.id(), CharacteristicModelHelper.id(),
                CharacteristicComponentHelper.id(), ACSComponentHelper.id()}) {
            // Both servants answer for the interfaces BulkDataReceiver inherits.
            assertTrue(id, distrObject._is_a(id));
            assertTrue(id, receiverObject._is_a(id));
        }
        assertTrue(distrObject._is_a(BulkDataReceiverDistrHelper.id()));
        // Only the distributor answers for its own id.
        assertFalse(receiverObject._is_a(BulkDataReceiverDistrHelper.id()));
        // A distributor reference also narrows to the base receiver interface.
        assertNotNull(BulkDataReceiverHelper.narrow(distrObject));

        for (org.omg.CORBA.Object target : new org.omg.CORBA.Object[] {receiverObject, distrObject}) {
            // A dynamic request for an operation neither skeleton knows; after invoke the
            // assertion reads BAD_OPERATION from the request's environment.
            Request request = target._request("noSuchOperation");
            request.invoke();
            assertTrue(String.valueOf(request.env().exception()), request.env().exception() instanceof BAD_OPERATION);
        }
    }
}
