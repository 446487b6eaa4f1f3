package com.calvitia.sdk.client;

/**
 * The binder a sandbox process hands the server when it is started ("client" in the reply to
 * "_stub_init_process_"): the server asks it about the guest running there and tells it to deliver
 * new intents, finish activities and bind an instrumented application.
 */
public interface IClient extends android.os.IInterface
{
    public android.os.IBinder getAppThread() throws android.os.RemoteException;

    public android.os.IBinder acquireProviderClient(android.content.pm.ProviderInfo info) throws android.os.RemoteException;

    public boolean isAppRunning() throws android.os.RemoteException;

    public java.util.List<com.calvitia.sdk.server.virtualservice.am.RunningServiceInfoEx> getServices() throws android.os.RemoteException;

    public void handleNewIntent(java.lang.String packageName, android.os.IBinder token, android.content.Intent intent) throws android.os.RemoteException;

    public void finishActivity(android.os.IBinder token) throws android.os.RemoteException;

    public void bindApplicationFromInstrumentation(java.lang.String packageName, android.content.pm.ApplicationInfo appInfo, android.content.ComponentName component, android.os.Bundle arguments, android.app.IInstrumentationWatcher watcher, android.app.IUiAutomationConnection uiAutomationConnection) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements com.calvitia.sdk.client.IClient
    {
        public static final java.lang.String DESCRIPTOR = "com.calvitia.sdk.client.IClient";

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getAppThread: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.IBinder _result = getAppThread();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_acquireProviderClient: {
                    data.enforceInterface(DESCRIPTOR);
                    android.content.pm.ProviderInfo _info = data.readInt() != 0 ? android.content.pm.ProviderInfo.CREATOR.createFromParcel(data) : null;
                    android.os.IBinder _result = acquireProviderClient(_info);
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_isAppRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isAppRunning();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getServices: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<com.calvitia.sdk.server.virtualservice.am.RunningServiceInfoEx> _result = getServices();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_handleNewIntent: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _packageName = data.readString();
                    android.os.IBinder _token = data.readStrongBinder();
                    android.content.Intent _intent = data.readInt() != 0 ? android.content.Intent.CREATOR.createFromParcel(data) : null;
                    handleNewIntent(_packageName, _token, _intent);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_finishActivity: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.IBinder _token = data.readStrongBinder();
                    finishActivity(_token);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_bindApplicationFromInstrumentation: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _packageName = data.readString();
                    android.content.pm.ApplicationInfo _appInfo = data.readInt() != 0 ? android.content.pm.ApplicationInfo.CREATOR.createFromParcel(data) : null;
                    android.content.ComponentName _component = data.readInt() != 0 ? android.content.ComponentName.CREATOR.createFromParcel(data) : null;
                    android.os.Bundle _arguments = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    android.app.IInstrumentationWatcher _watcher = android.app.IInstrumentationWatcher.Stub.asInterface(data.readStrongBinder());
                    android.app.IUiAutomationConnection _uiAutomationConnection = android.app.IUiAutomationConnection.Stub.asInterface(data.readStrongBinder());
                    bindApplicationFromInstrumentation(_packageName, _appInfo, _component, _arguments, _watcher, _uiAutomationConnection);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static final int TRANSACTION_getAppThread = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_acquireProviderClient = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_isAppRunning = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_getServices = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_handleNewIntent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_finishActivity = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        public static final int TRANSACTION_bindApplicationFromInstrumentation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    }
}
