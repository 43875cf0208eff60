/*
 * Serves the receiver interface by containment, so the implementing object need not extend the POA
 * skeleton. Each operation on this class forwards to the held delegate with the same arguments and
 * returns its result unchanged. The delegate's exceptions pass back into _invoke, which marshals
 * them. The delegate can be swapped after construction, and a POA given at construction takes the
 * place of the default one.
 */
package alma.bulkdata;

import org.omg.CosPropertyService.PropertySet;
import org.omg.PortableServer.POA;

//
// The POATie class implements the IDL interface by containment. The
// POA servant model is tie here.

public class BulkDataReceiverDistrPOATie
  extends BulkDataReceiverDistrPOA
{

  // Implements the BulkDataReceiverDistr interface operations.
  // All calls are forwarded to the implementation object.
  private BulkDataReceiverDistrOperations _delegate;

  /**
   * Null when the one-argument constructor is used; _default_POA then falls back to the Servant
   * default.
   */
  private POA _poa;

  // Constructors
  public BulkDataReceiverDistrPOATie (BulkDataReceiverDistrOperations delegate)
  {
    _delegate = delegate;
  }

  /**
   * Fixes the POA that _default_POA reports, so implicit activation through _this registers the
   * servant there.
   */
  public BulkDataReceiverDistrPOATie (BulkDataReceiverDistrOperations delegate,
                                      POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }

  // BulkDataReceiverDistr operations

  public BulkDataReceiverDistr _this ()
  {
    return BulkDataReceiverDistrHelper.narrow (super._this_object ());
  }

  public BulkDataReceiverDistr _this (org.omg.CORBA.ORB orb)
  {
    return BulkDataReceiverDistrHelper.narrow (super._this_object (orb));
  }

  /**
   * Gives the object that currently receives the forwarded calls.
   */
  public BulkDataReceiverDistrOperations _delegate ()
  {
    return _delegate;
  }

  /**
   * Requests dispatched after this call go to the new delegate. A non-null delegate must be set
   * before any request arrives, because every operation dereferences it.
   */
  public void _delegate (BulkDataReceiverDistrOperations delegate)
  {
    _delegate = delegate;
  }

  public POA _default_POA ()
  {
    // Chooses the supplied POA when one was given. Otherwise it uses Servant's default, which is
    // the ORB's root POA.
    if (_poa != null)
      {

  return _poa;
      }
    else
      {

  return super._default_POA ();
      }
  }


  // implementation for IDL:alma/bulkdata/BulkDataReceiverDistr:1.0
  public void openReceiverStreamCfg (String stream_name, String stream_cfg)
    throws alma.ACSBulkDataError.AVOpenReceiverErrorEx
  {
    // Declared exceptions from the delegate propagate unchanged to the catch blocks in _invoke,
    // which turn them into exception replies.
    _delegate.openReceiverStreamCfg (stream_name, stream_cfg);
  }

  public void openReceiver ()
    throws alma.ACSBulkDataError.AVOpenReceiverErrorEx
  {
    _delegate.openReceiver ();
  }

  public void setReceiver (alma.bulkdata.BulkDataReceiverConfig
                           receiverConfig)
    throws alma.ACSBulkDataError.AVSetReceiverErrorEx
  {
    _delegate.setReceiver (receiverConfig);
  }

  public String name ()
  {

    // Serves the name attribute read that _invoke dispatches as "_get_name".
    return _delegate.name ();
  }

  public void fwdData2UserCB (boolean enable)
  {
    _delegate.fwdData2UserCB (enable);
  }

  public alma.ACS.ComponentStates componentState ()
  {

    // Serves the "_get_componentState" attribute read.
    return _delegate.componentState ();
  }

  public alma.bulkdata.BulkDataReceiverConfig getReceiverConfig ()
    throws alma.ACSBulkDataError.AVReceiverConfigErrorEx
  {

    return _delegate.getReceiverConfig ();
  }

  public void subscribeNotification (alma.ACS.CBvoid notifCb)
    throws alma.ACSBulkDataError.AVNotificationMechanismErrorEx
  {
    _delegate.subscribeNotification (notifCb);
  }

  public PropertySet get_all_characteristics ()
  {

    return _delegate.get_all_characteristics ();
  }

  public void closeReceiver ()
    throws alma.ACSBulkDataError.AVCloseReceiverErrorEx
  {
    _delegate.closeReceiver ();
  }

  public alma.ACS.CharacteristicComponentDesc descriptor ()
  {

    return _delegate.descriptor ();
  }

  public void openReceiverFlow (String stream_name, String flow_name)
    throws alma.ACSBulkDataError.AVOpenReceiverErrorEx
  {
    _delegate.openReceiverFlow (stream_name, flow_name);
  }

  public void openReceiverStream (String stream_name)
    throws alma.ACSBulkDataError.AVOpenReceiverErrorEx
  {
    _delegate.openReceiverStream (stream_name);
  }

  public void openReceiverFlowCfg (String stream_name,
                                   String flow_name,
                                   String flow_cfg)
    throws alma.ACSBulkDataError.AVOpenReceiverErrorEx
  {
    _delegate.openReceiverFlowCfg (stream_name, flow_name, flow_cfg);
  }

  public String[] find_characteristic (String reg_exp)
  {

    // The pattern is passed through untouched, so its meaning and matching rules belong to the
    // delegate.
    return _delegate.find_characteristic (reg_exp);
  }

  public void setRecvName (String recvName)
    throws alma.ACSBulkDataError.AVSetReceiverNameErrorEx
  {
    _delegate.setRecvName (recvName);
  }

  public org.omg.CORBA.Any get_characteristic_by_name (String name)
    throws alma.ACS.NoSuchCharacteristic
  {

    return _delegate.get_characteristic_by_name (name);
  }

  public alma.ACSErr.Completion getCbStatus (int flowNumber)
    throws alma.ACSBulkDataError.AVInvalidFlowNumberEx
    , alma.ACSBulkDataError.AVFlowEndpointErrorEx
  {

    // Either declared exception from the delegate reaches its own catch in _invoke. A returned
    // Completion is marshalled as-is.
    return _delegate.getCbStatus (flowNumber);
  }

  public void closeReceiverStream (String stream_name)
    throws alma.ACSBulkDataError.AVCloseReceiverErrorEx
  {
    _delegate.closeReceiverStream (stream_name);
  }

  public void setTimeout (int flowNumber, int timeout)
    throws alma.ACSBulkDataError.AVInvalidFlowNumberEx
    , alma.ACSBulkDataError.AVFlowEndpointErrorEx
  {
    // flowNumber and timeout arrive as signed ints here, so values read from the wire above
    // 2147483647 reach the delegate as negatives.
    _delegate.setTimeout (flowNumber, timeout);
  }

} // class BulkDataReceiverDistrPOATie
