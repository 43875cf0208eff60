/*
 * Receives CORBA requests for the bulk-data distributed receiver and turns each one into a call on
 * an abstract operation that a subclass implements. The static table m_opsHash maps each of the 20
 * wire operation names to a switch index. _invoke looks up that index, reads the arguments from
 * the request stream in parameter order, creates a reply, runs the operation and writes any
 * result. Each declared user exception the operation throws becomes an exception reply.
 * _all_interfaces and _this give the ORB the repository ids and the typed object reference.
 */
package alma.bulkdata;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosPropertyService.PropertySetHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class BulkDataReceiverDistrPOA extends Servant
 implements BulkDataReceiverDistrOperations, InvokeHandler
{

  /**
   * Maps each operation name as it arrives on the wire to the case label used in _invoke. It is
   * filled once in the static initializer, shared by every servant of this class, and only read
   * afterwards. An index here must match its case label, so adding an operation needs both an
   * entry here and a matching case.
   */
  private static Hashtable m_opsHash = new Hashtable ();
  static
  {
    m_opsHash.put ( "openReceiverStreamCfg", new java.lang.Integer (0));
    m_opsHash.put ( "openReceiver", new java.lang.Integer (1));
    m_opsHash.put ( "setReceiver", new java.lang.Integer (2));
    // The underscore-prefixed names are the wire names for reading the name and componentState
    // attributes, so they dispatch to name() and componentState() rather than to operations with
    // those names.
    m_opsHash.put ( "_get_name", new java.lang.Integer (3));
    m_opsHash.put ( "fwdData2UserCB", new java.lang.Integer (4));
    m_opsHash.put ( "_get_componentState", new java.lang.Integer (5));
    m_opsHash.put ( "getReceiverConfig", new java.lang.Integer (6));
    m_opsHash.put ( "subscribeNotification", new java.lang.Integer (7));
    m_opsHash.put ( "get_all_characteristics", new java.lang.Integer (8));
    m_opsHash.put ( "closeReceiver", new java.lang.Integer (9));
    m_opsHash.put ( "descriptor", new java.lang.Integer (10));
    m_opsHash.put ( "openReceiverFlow", new java.lang.Integer (11));
    m_opsHash.put ( "openReceiverStream", new java.lang.Integer (12));
    m_opsHash.put ( "openReceiverFlowCfg", new java.lang.Integer (13));
    m_opsHash.put ( "find_characteristic", new java.lang.Integer (14));
    m_opsHash.put ( "setRecvName", new java.lang.Integer (15));
    m_opsHash.put ( "get_characteristic_by_name", new java.lang.Integer (16));
    m_opsHash.put ( "getCbStatus", new java.lang.Integer (17));
    m_opsHash.put ( "closeReceiverStream", new java.lang.Integer (18));
    m_opsHash.put ( "setTimeout", new java.lang.Integer (19));
  }
  /**
   * The first id is the most-derived interface and the others are the interfaces it inherits, so a
   * client narrowing to any of them gets a positive type check.
   */
  private String[] ids = {"IDL:alma/bulkdata/BulkDataReceiverDistr:1.0", "IDL:alma/ACS/CharacteristicModel:1.0", "IDL:alma/ACS/CharacteristicComponent:1.0", "IDL:alma/ACS/ACSComponent:1.0", "IDL:alma/bulkdata/BulkDataReceiver:1.0"};

  /**
   * Takes the reference from Servant._this_object, which needs the servant to be associated with
   * an ORB and POA, and narrows it to the typed interface.
   */
  public BulkDataReceiverDistr _this() 
  {
    return BulkDataReceiverDistrHelper.narrow(
    super._this_object());
  }

  /**
   * Same as the no-argument form, but uses the given ORB for implicit activation when the servant
   * is not yet active.
   */
  public BulkDataReceiverDistr _this(org.omg.CORBA.ORB orb) 
  {
    return BulkDataReceiverDistrHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Called by the ORB with the operation name and the argument stream. It returns the stream
   * holding either the normal reply or an exception reply.
   */
  public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler)
    throws org.omg.CORBA.SystemException
  {
    OutputStream _out = null;
    // quick lookup of operation
    java.lang.Integer opsIndex = (java.lang.Integer)m_opsHash.get ( method );
    // An unknown name fails as a BAD_OPERATION system exception, not as a user exception reply.
    if ( null == opsIndex )
      throw new org.omg.CORBA.BAD_OPERATION(method + " not found");

    switch ( opsIndex.intValue () )
    {
      case 0: // openReceiverStreamCfg
      {
        try {
        String _arg0=_input.read_string();
        String _arg1=_input.read_string();
        // Arguments are read in full before the reply is created, and the reply is created before
        // the operation runs. If the operation throws the declared exception, _out is replaced by
        // an exception reply and the normal reply is dropped. Exceptions that are not declared,
        // such as runtime or system exceptions, are not caught here and pass to the ORB.
        _out = handler.createReply();
        openReceiverStreamCfg(_arg0, _arg1);
          }catch(
        alma.ACSBulkDataError.AVOpenReceiverErrorEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVOpenReceiverErrorExHelper.write(_out,_ex0);
        }      
        break;
      }
      case 1: // openReceiver
      {
        try {
        _out = handler.createReply();
        openReceiver();
          }catch(
        alma.ACSBulkDataError.AVOpenReceiverErrorEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVOpenReceiverErrorExHelper.write(_out,_ex0);
        }      
        break;
      }
      case 2: // setReceiver
      {
        try {
        alma.bulkdata.BulkDataReceiverConfig _arg0=alma.bulkdata.BulkDataReceiverConfigHelper.read(_input);
        _out = handler.createReply();
        setReceiver(_arg0);
          }catch(
        alma.ACSBulkDataError.AVSetReceiverErrorEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVSetReceiverErrorExHelper.write(_out,_ex0);
        }      
        break;
      }
      case 3: // _get_name
      {
        _out = handler.createReply();
        // Attribute reads take no arguments and declare no user exceptions, so there is no try
        // block.
        _out.write_string(name());
        break;
      }
      case 4: // fwdData2UserCB
      {
        boolean _arg0=_input.read_boolean();
        _out = handler.createReply();
        fwdData2UserCB(_arg0);
        break;
      }
      case 5: // _get_componentState
      {
        _out = handler.createReply();
        alma.ACS.ComponentStatesHelper.write(_out,componentState());
        break;
      }
      case 6: // getReceiverConfig
      {
        try {
        _out = handler.createReply();
        // The result is marshalled only after getReceiverConfig returns, so an exception reply
        // never follows partly written data.
        alma.bulkdata.BulkDataReceiverConfigHelper.write(_out,getReceiverConfig());
          }catch(
        alma.ACSBulkDataError.AVReceiverConfigErrorEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVReceiverConfigErrorExHelper.write(_out,_ex0);
        }      
        break;
      }
      case 7: // subscribeNotification
      {
        try {
        // The callback reference is unmarshalled before the reply exists. A failure to read it
        // therefore comes out as a system exception, not as the declared notification exception.
        alma.ACS.CBvoid _arg0=alma.ACS.CBvoidHelper.read(_input);
        _out = handler.createReply();
        subscribeNotification(_arg0);
          }catch(
        alma.ACSBulkDataError.AVNotificationMechanismErrorEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVNotificationMechanismErrorExHelper.write(_out,_ex0);
        }      
        break;
      }
      case 8: // get_all_characteristics
      {
        _out = handler.createReply();
        PropertySetHelper.write(_out,get_all_characteristics());
        break;
      }
      case 9: // closeReceiver
      {
        try {
        _out = handler.createReply();
        closeReceiver();
          }catch(
        alma.ACSBulkDataError.AVCloseReceiverErrorEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVCloseReceiverErrorExHelper.write(_out,_ex0);
        }      
        break;
      }
      case 10: // descriptor
      {
        _out = handler.createReply();
        alma.ACS.CharacteristicComponentDescHelper.write(_out,descriptor());
        break;
      }
      case 11: // openReceiverFlow
      {
        try {
        String _arg0=_input.read_string();
        String _arg1=_input.read_string();
        _out = handler.createReply();
        openReceiverFlow(_arg0, _arg1);
          }catch(
        alma.ACSBulkDataError.AVOpenReceiverErrorEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVOpenReceiverErrorExHelper.write(_out,_ex0);
        }      
        break;
      }
      case 12: // openReceiverStream
      {
        try {
        String _arg0=_input.read_string();
        _out = handler.createReply();
        openReceiverStream(_arg0);
          }catch(
        alma.ACSBulkDataError.AVOpenReceiverErrorEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVOpenReceiverErrorExHelper.write(_out,_ex0);
        }      
        break;
      }
      case 13: // openReceiverFlowCfg
      {
        try {
        String _arg0=_input.read_string();
        String _arg1=_input.read_string();
        String _arg2=_input.read_string();
        _out = handler.createReply();
        openReceiverFlowCfg(_arg0, _arg1, _arg2);
          }catch(
        alma.ACSBulkDataError.AVOpenReceiverErrorEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVOpenReceiverErrorExHelper.write(_out,_ex0);
        }      
        break;
      }
      case 14: // find_characteristic
      {
        String _arg0=_input.read_string();
        _out = handler.createReply();
        alma.ACS.stringSeqHelper.write(_out,find_characteristic(_arg0));
        break;
      }
      case 15: // setRecvName
      {
        try {
        String _arg0=_input.read_string();
        _out = handler.createReply();
        setRecvName(_arg0);
          }catch(
        alma.ACSBulkDataError.AVSetReceiverNameErrorEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVSetReceiverNameErrorExHelper.write(_out,_ex0);
        }      
        break;
      }
      case 16: // get_characteristic_by_name
      {
        try {
        String _arg0=_input.read_string();
        _out = handler.createReply();
        // write_any carries the value's own TypeCode, so the client can decode whatever type the
        // characteristic holds.
        _out.write_any(get_characteristic_by_name(_arg0));
          }catch(
        alma.ACS.NoSuchCharacteristic _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACS.NoSuchCharacteristicHelper.write(_out,_ex0);
        }      
        break;
      }
      case 17: // getCbStatus
      {
        try {
        // An IDL unsigned long is read into a signed Java int. For example, the wire value
        // 4294967295 arrives here as -1, and any value above 2147483647 is negative in the call.
        int _arg0=_input.read_ulong();
        _out = handler.createReply();
        // getCbStatus declares two exceptions, so each gets its own catch that writes the
        // exception with its matching helper.
        alma.ACSErr.CompletionHelper.write(_out,getCbStatus(_arg0));
          }catch(
        alma.ACSBulkDataError.AVInvalidFlowNumberEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVInvalidFlowNumberExHelper.write(_out,_ex0);
        }      
          catch(
        alma.ACSBulkDataError.AVFlowEndpointErrorEx _ex1)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVFlowEndpointErrorExHelper.write(_out,_ex1);
        }      
        break;
      }
      case 18: // closeReceiverStream
      {
        try {
        String _arg0=_input.read_string();
        _out = handler.createReply();
        closeReceiverStream(_arg0);
          }catch(
        alma.ACSBulkDataError.AVCloseReceiverErrorEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVCloseReceiverErrorExHelper.write(_out,_ex0);
        }      
        break;
      }
      case 19: // setTimeout
      {
        try {
        // flowNumber is read before timeout, matching the parameter order. Both are unsigned on
        // the wire, so the same sign wrap as in getCbStatus applies.
        int _arg0=_input.read_ulong();
        int _arg1=_input.read_ulong();
        _out = handler.createReply();
        setTimeout(_arg0, _arg1);
          }catch(
        alma.ACSBulkDataError.AVInvalidFlowNumberEx _ex0)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVInvalidFlowNumberExHelper.write(_out,_ex0);
        }      
          catch(
        alma.ACSBulkDataError.AVFlowEndpointErrorEx _ex1)

          {
            _out = handler.createExceptionReply();
            alma.ACSBulkDataError.AVFlowEndpointErrorExHelper.write(_out,_ex1);
        }      
        break;
      }
    }
    // Every index stored in m_opsHash has a case, so for any name that passed the lookup _out has
    // been set by this point.
    return _out;
  }

  /**
   * Ignores both arguments and gives the same id list for every object this servant incarnates.
   */
  public String[] _all_interfaces (POA poa, byte[] obj_id)
  {
    return ids;
  }


}
