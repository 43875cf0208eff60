/*
 * Server-side dispatcher for the BulkDataReceiver CORBA interface. The ORB hands _invoke an
 * operation name and an input stream, and the name is looked up in a static table to get a case
 * number. That case reads the arguments in order, opens a normal reply, calls the matching
 * abstract operation from BulkDataReceiverOperations and writes any result. Declared user
 * exceptions are caught per case and turn the reply into an exception reply carrying that
 * exception. Subclasses supply the operation bodies, while _this and _all_interfaces give the
 * object reference and the repository IDs the servant reports.
 */
package alma.bulkdata;

import alma.ACS.NoSuchCharacteristicHelper;
import alma.ACSBulkDataError.AVCloseReceiverErrorExHelper;
import alma.ACSBulkDataError.AVFlowEndpointErrorExHelper;
import alma.ACSBulkDataError.AVInvalidFlowNumberExHelper;
import alma.ACSBulkDataError.AVNotificationMechanismErrorExHelper;
import alma.ACSBulkDataError.AVOpenReceiverErrorExHelper;
import alma.ACSBulkDataError.AVReceiverConfigErrorExHelper;
import alma.ACSBulkDataError.AVSetReceiverNameErrorExHelper;

import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class BulkDataReceiverPOA extends Servant implements BulkDataReceiverOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps each operation name as it arrives in a request to its case number in _invoke. Attribute
   * reads arrive with a _get_ prefix, so reading name is dispatched as _get_name to case 2. The
   * table is shared by all instances and filled once at class load, and each key must match a case
   * in the switch below.
   */
  private static final java.util.Hashtable m_opsHash = new java.util.Hashtable ();
  static
  {
    m_opsHash.put ( "openReceiverStreamCfg", new java.lang.Integer (0));
    m_opsHash.put ( "openReceiver", new java.lang.Integer (1));
    m_opsHash.put ( "_get_name", new java.lang.Integer (2));
    m_opsHash.put ( "fwdData2UserCB", new java.lang.Integer (3));
    m_opsHash.put ( "_get_componentState", new java.lang.Integer (4));
    m_opsHash.put ( "getReceiverConfig", new java.lang.Integer (5));
    m_opsHash.put ( "subscribeNotification", new java.lang.Integer (6));
    m_opsHash.put ( "get_all_characteristics", new java.lang.Integer (7));
    m_opsHash.put ( "closeReceiver", new java.lang.Integer (8));
    m_opsHash.put ( "descriptor", new java.lang.Integer (9));
    m_opsHash.put ( "openReceiverFlow", new java.lang.Integer (10));
    m_opsHash.put ( "openReceiverStream", new java.lang.Integer (11));
    m_opsHash.put ( "openReceiverFlowCfg", new java.lang.Integer (12));
    m_opsHash.put ( "find_characteristic", new java.lang.Integer (13));
    m_opsHash.put ( "setRecvName", new java.lang.Integer (14));
    m_opsHash.put ( "getCbStatus", new java.lang.Integer (15));
    m_opsHash.put ( "get_characteristic_by_name", new java.lang.Integer (16));
    m_opsHash.put ( "closeReceiverStream", new java.lang.Integer (17));
    m_opsHash.put ( "setTimeout", new java.lang.Integer (18));
  }
  /**
   * Repository IDs this servant claims, with the receiver interface first and the interfaces it
   * inherits after it.
   */
  private String[] ids = {"IDL:alma/bulkdata/BulkDataReceiver:1.0", "IDL:alma/ACS/CharacteristicModel:1.0", "IDL:alma/ACS/CharacteristicComponent:1.0", "IDL:alma/ACS/ACSComponent:1.0"};
  public BulkDataReceiver _this()
  {
    // Obtains the reference for this servant from the current POA context and narrows it to the
    // typed receiver interface.
    return BulkDataReceiverHelper.narrow(_this_object());
  }
  public BulkDataReceiver _this(org.omg.CORBA.ORB orb)
  {
    // Same as _this(), but resolves the reference through the given ORB.
    return BulkDataReceiverHelper.narrow(_this_object(orb));
  }
  /**
   * Called by the ORB once per incoming request, and the returned stream is the reply sent back.
   * System exceptions raised here or by the operations are not caught and reach the ORB directly.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    // Check whether the method name from the request is in
    // this interface
    java.lang.Integer opsIndex = (java.lang.Integer)m_opsHash.get ( method );
    // An unknown operation name is answered with the standard BAD_OPERATION system exception
    // naming the requested operation.
    if ( null == opsIndex )
      throw new org.omg.CORBA.BAD_OPERATION(method + " not found");
    switch ( opsIndex.intValue () )
    {
      case 0: // openReceiverStreamCfg
      {
    // Arguments are unmarshaled before the try and in the order the interface declares them, here
    // stream name then config. Reading them in another order would swap the two strings.
    String _arg0=_input.read_string();
    String _arg1=_input.read_string();
        try {
          
          // The normal reply is created before the call. If the operation throws a declared
          // exception, _out is replaced by an exception reply, so the client receives the
          // exception instead of a result.
          _out = handler.createReply();
          openReceiverStreamCfg(_arg0, _arg1);
        }
        catch (alma.ACSBulkDataError.AVOpenReceiverErrorEx _ex0)
        {
          _out = handler.createExceptionReply();
          AVOpenReceiverErrorExHelper.write(_out,_ex0);
        }
        break;
      }
      case 1: // openReceiver
      {
        try {
          
          _out = handler.createReply();
          openReceiver();
        }
        catch (alma.ACSBulkDataError.AVOpenReceiverErrorEx _ex0)
        {
          _out = handler.createExceptionReply();
          AVOpenReceiverErrorExHelper.write(_out,_ex0);
        }
        break;
      }
      case 2: // _get_name
      {
        
        
        _out = handler.createReply();
        // Attribute getters declare no user exceptions, so there is no try and the value is
        // written straight after the reply is created.
        _out.write_string(name());
        break;
      }
      case 3: // fwdData2UserCB
      {
    boolean _arg0=_input.read_boolean();
        
        _out = handler.createReply();
        // No user exceptions are declared here, so a runtime exception from the operation leaves
        // _invoke uncaught.
        fwdData2UserCB(_arg0);
        break;
      }
      case 4: // _get_componentState
      {
        
        
        _out = handler.createReply();
        alma.ACS.ComponentStatesHelper.write(_out,componentState());
        break;
      }
      case 5: // getReceiverConfig
      {
        try {
          
          _out = handler.createReply();
          // The write runs only after getReceiverConfig returns, so a thrown
          // AVReceiverConfigErrorEx leaves nothing in the normal reply before it is replaced.
          alma.bulkdata.BulkDataReceiverConfigHelper.write(_out,getReceiverConfig());
        }
        catch (alma.ACSBulkDataError.AVReceiverConfigErrorEx _ex0)
        {
          _out = handler.createExceptionReply();
          AVReceiverConfigErrorExHelper.write(_out,_ex0);
        }
        break;
      }
      case 6: // subscribeNotification
      {
        try {
          // Unlike the other cases, the callback reference is read inside the try. Only
          // AVNotificationMechanismErrorEx is caught, so a failure while reading still propagates
          // out of _invoke.
          alma.ACS.CBvoid _arg0 = alma.ACS.CBvoidHelper.read(_input);
          
          _out = handler.createReply();
          subscribeNotification(_arg0);
        }
        catch (alma.ACSBulkDataError.AVNotificationMechanismErrorEx _ex0)
        {
          _out = handler.createExceptionReply();
          AVNotificationMechanismErrorExHelper.write(_out,_ex0);
        }
        break;
      }
      case 7: // get_all_characteristics
      {
        
        
        _out = handler.createReply();
        org.omg.CosPropertyService.PropertySetHelper.write(_out,get_all_characteristics());
        break;
      }
      case 8: // closeReceiver
      {
        try {
          
          _out = handler.createReply();
          closeReceiver();
        }
        catch (alma.ACSBulkDataError.AVCloseReceiverErrorEx _ex0)
        {
          _out = handler.createExceptionReply();
          AVCloseReceiverErrorExHelper.write(_out,_ex0);
        }
        break;
      }
      case 9: // descriptor
      {
        
        
        _out = handler.createReply();
        alma.ACS.CharacteristicComponentDescHelper.write(_out,descriptor());
        break;
      }
      case 10: // openReceiverFlow
      {
    // Stream name first, then flow name, matching the operation's parameter order.
    String _arg0=_input.read_string();
    String _arg1=_input.read_string();
        try {
          
          _out = handler.createReply();
          openReceiverFlow(_arg0, _arg1);
        }
        catch (alma.ACSBulkDataError.AVOpenReceiverErrorEx _ex0)
        {
          _out = handler.createExceptionReply();
          AVOpenReceiverErrorExHelper.write(_out,_ex0);
        }
        break;
      }
      case 11: // openReceiverStream
      {
    String _arg0=_input.read_string();
        try {
          
          _out = handler.createReply();
          openReceiverStream(_arg0);
        }
        catch (alma.ACSBulkDataError.AVOpenReceiverErrorEx _ex0)
        {
          _out = handler.createExceptionReply();
          AVOpenReceiverErrorExHelper.write(_out,_ex0);
        }
        break;
      }
      case 12: // openReceiverFlowCfg
      {
    String _arg0=_input.read_string();
    String _arg1=_input.read_string();
    String _arg2=_input.read_string();
        try {
          
          _out = handler.createReply();
          openReceiverFlowCfg(_arg0, _arg1, _arg2);
        }
        catch (alma.ACSBulkDataError.AVOpenReceiverErrorEx _ex0)
        {
          _out = handler.createExceptionReply();
          AVOpenReceiverErrorExHelper.write(_out,_ex0);
        }
        break;
      }
      case 13: // find_characteristic
      {
    String _arg0=_input.read_string();
        
        
        _out = handler.createReply();
        // The result array is marshaled as a string sequence, its length followed by each string.
        alma.ACS.stringSeqHelper.write(_out,find_characteristic(_arg0));
        break;
      }
      case 14: // setRecvName
      {
    String _arg0=_input.read_string();
        try {
          
          _out = handler.createReply();
          setRecvName(_arg0);
        }
        catch (alma.ACSBulkDataError.AVSetReceiverNameErrorEx _ex0)
        {
          _out = handler.createExceptionReply();
          AVSetReceiverNameErrorExHelper.write(_out,_ex0);
        }
        break;
      }
      case 15: // getCbStatus
      {
    // The IDL unsigned long is read into a signed Java int, so values above 2147483647 arrive
    // negative; for example 4294967295 becomes -1.
    int _arg0=_input.read_ulong();
        try {
          
          _out = handler.createReply();
          // Two exception types are declared, and each catch writes its exception with its own
          // helper so the client can tell them apart.
          alma.ACSErr.CompletionHelper.write(_out,getCbStatus(_arg0));
        }
        catch (alma.ACSBulkDataError.AVInvalidFlowNumberEx _ex0)
        {
          _out = handler.createExceptionReply();
          AVInvalidFlowNumberExHelper.write(_out,_ex0);
        }
        catch (alma.ACSBulkDataError.AVFlowEndpointErrorEx _ex1)
        {
          _out = handler.createExceptionReply();
          AVFlowEndpointErrorExHelper.write(_out,_ex1);
        }
        break;
      }
      case 16: // get_characteristic_by_name
      {
    String _arg0=_input.read_string();
        try {
          
          _out = handler.createReply();
          // write_any marshals the value together with its type code, so the client can decode it
          // without knowing the characteristic's type in advance.
          _out.write_any(get_characteristic_by_name(_arg0));
        }
        catch (alma.ACS.NoSuchCharacteristic _ex0)
        {
          _out = handler.createExceptionReply();
          NoSuchCharacteristicHelper.write(_out,_ex0);
        }
        break;
      }
      case 17: // closeReceiverStream
      {
    String _arg0=_input.read_string();
        try {
          
          _out = handler.createReply();
          closeReceiverStream(_arg0);
        }
        catch (alma.ACSBulkDataError.AVCloseReceiverErrorEx _ex0)
        {
          _out = handler.createExceptionReply();
          AVCloseReceiverErrorExHelper.write(_out,_ex0);
        }
        break;
      }
      case 18: // setTimeout
      {
    // Flow number then timeout, both unsigned longs read into signed ints as in getCbStatus.
    int _arg0=_input.read_ulong();
    int _arg1=_input.read_ulong();
        try {
          
          _out = handler.createReply();
          setTimeout(_arg0, _arg1);
        }
        catch (alma.ACSBulkDataError.AVInvalidFlowNumberEx _ex0)
        {
          _out = handler.createExceptionReply();
          AVInvalidFlowNumberExHelper.write(_out,_ex0);
        }
        catch (alma.ACSBulkDataError.AVFlowEndpointErrorEx _ex1)
        {
          _out = handler.createExceptionReply();
          AVFlowEndpointErrorExHelper.write(_out,_ex1);
        }
        break;
      }
    }
    // Every key in m_opsHash has a case above and unknown names were rejected earlier, so the
    // returned stream is always a reply created in one of the cases.
    return _out;
  }
  public String[] _all_interfaces(POA poa, byte[] obj_id)
  {
    // Returns the same ids array for any POA and object ID; it is the instance's own array, not a
    // copy.
    return ids;
  }
}
