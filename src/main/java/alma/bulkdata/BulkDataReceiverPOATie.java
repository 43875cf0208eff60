/*
 * Tie-style servant that inherits the request dispatch of BulkDataReceiverPOA and forwards every
 * receiver operation to a separate BulkDataReceiverOperations object, so the implementation need
 * not extend Servant itself. Each method passes its arguments through unchanged and returns or
 * throws whatever the delegate does. The parent's _invoke then turns declared exceptions into
 * exception replies. An optional POA given at construction overrides the default POA.
 */
package alma.bulkdata;

import alma.ACS.CBvoid;
import alma.ACS.CharacteristicComponentDesc;
import alma.ACS.ComponentStates;
import alma.ACS.NoSuchCharacteristic;
import alma.ACSBulkDataError.AVCloseReceiverErrorEx;
import alma.ACSBulkDataError.AVFlowEndpointErrorEx;
import alma.ACSBulkDataError.AVInvalidFlowNumberEx;
import alma.ACSBulkDataError.AVNotificationMechanismErrorEx;
import alma.ACSBulkDataError.AVOpenReceiverErrorEx;
import alma.ACSBulkDataError.AVReceiverConfigErrorEx;
import alma.ACSBulkDataError.AVSetReceiverNameErrorEx;
import alma.ACSErr.Completion;

import org.omg.CORBA.Any;
import org.omg.CosPropertyService.PropertySet;
import org.omg.PortableServer.POA;

public class BulkDataReceiverPOATie extends BulkDataReceiverPOA
{
  /**
   * Target of every forwarded call; a null delegate makes the first forwarded call throw
   * NullPointerException.
   */
  private BulkDataReceiverOperations _delegate;
  /**
   * Stays null with the one-argument constructor, in which case _default_POA falls back to the
   * inherited choice.
   */
  private POA _poa;
  public BulkDataReceiverPOATie ( BulkDataReceiverOperations delegate)
  {
    this._delegate = delegate;
  }
  public BulkDataReceiverPOATie ( BulkDataReceiverOperations delegate, POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }
  public BulkDataReceiver _this()
  {
    return BulkDataReceiverHelper.narrow(_this_object());
  }
  public BulkDataReceiver _this(org.omg.CORBA.ORB orb)
  {
    return BulkDataReceiverHelper.narrow(_this_object(orb));
  }
  public BulkDataReceiverOperations _delegate()
  {
    return this._delegate;
  }
  /**
   * Swaps the target, so calls that start after this go to the new delegate.
   */
  public void _delegate(BulkDataReceiverOperations delegate)
  {
    this._delegate = delegate;
  }
    /**
     * Returns the POA passed to the constructor if there was one, otherwise Servant's default.
     */
    public org.omg.PortableServer.POA _default_POA()
  {
    if (_poa != null) {
      return _poa;
    }
    return super._default_POA();
  }

    /**
     * Exceptions from the delegate pass straight through to the parent's _invoke, which marshals
     * them as exception replies.
     */
    public void openReceiverStreamCfg(String stream_name, String stream_cfg) throws AVOpenReceiverErrorEx {
        _delegate.openReceiverStreamCfg(stream_name, stream_cfg);
    }

    public void openReceiver() throws AVOpenReceiverErrorEx {
        _delegate.openReceiver();
    }

    public String name() {
        return _delegate.name();
    }

    public void fwdData2UserCB(boolean enable) {
        _delegate.fwdData2UserCB(enable);
    }

    public ComponentStates componentState() {
        return _delegate.componentState();
    }

    public BulkDataReceiverConfig getReceiverConfig() throws AVReceiverConfigErrorEx {
        return _delegate.getReceiverConfig();
    }

    public void subscribeNotification(CBvoid notifCb) throws AVNotificationMechanismErrorEx {
        _delegate.subscribeNotification(notifCb);
    }

    public PropertySet get_all_characteristics() {
        return _delegate.get_all_characteristics();
    }

    public void closeReceiver() throws AVCloseReceiverErrorEx {
        _delegate.closeReceiver();
    }

    public CharacteristicComponentDesc descriptor() {
        return _delegate.descriptor();
    }

    public void openReceiverFlow(String stream_name, String flow_name) throws AVOpenReceiverErrorEx {
        _delegate.openReceiverFlow(stream_name, flow_name);
    }

    public void openReceiverStream(String stream_name) throws AVOpenReceiverErrorEx {
        _delegate.openReceiverStream(stream_name);
    }

    public void openReceiverFlowCfg(String stream_name, String flow_name, String flow_cfg) throws AVOpenReceiverErrorEx {
        _delegate.openReceiverFlowCfg(stream_name, flow_name, flow_cfg);
    }

    public String[] find_characteristic(String reg_exp) {
        return _delegate.find_characteristic(reg_exp);
    }

    public void setRecvName(String recvName) throws AVSetReceiverNameErrorEx {
        _delegate.setRecvName(recvName);
    }

    /**
     * flowNumber is the signed int the dispatcher read from an unsigned long.
     */
    public Completion getCbStatus(int flowNumber) throws AVInvalidFlowNumberEx, AVFlowEndpointErrorEx {
        return _delegate.getCbStatus(flowNumber);
    }

    public Any get_characteristic_by_name(String name) throws NoSuchCharacteristic {
        return _delegate.get_characteristic_by_name(name);
    }

    public void closeReceiverStream(String stream_name) throws AVCloseReceiverErrorEx {
        _delegate.closeReceiverStream(stream_name);
    }

    /**
     * Both arguments arrive as signed ints converted from unsigned longs by the dispatcher.
     */
    public void setTimeout(int flowNumber, int timeout) throws AVInvalidFlowNumberEx, AVFlowEndpointErrorEx {
        _delegate.setTimeout(flowNumber, timeout);
    }
}
