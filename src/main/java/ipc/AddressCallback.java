package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AddressCallback extends IInterface {
    void deliverAddress(String addr) throws RemoteException;
    abstract class Stub extends Binder implements AddressCallback {
        /**
         * Both ends must use this exact descriptor; enforceInterface and queryLocalInterface
         * compare against it.
         */
        public static final String DESCRIPTOR = "com.didi.sdk.audiorecorder.IGetDataServerAddressCallback";
        public static final int TRANSACTION_deliverAddress = (Binder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that sends calls across the binder.
         */
        public static AddressCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof AddressCallback)) {
                return new Proxy(iBinder);
            }
            return (AddressCallback) queryLocalInterface;
        }

        public static AddressCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The default can be set only once and never to null; a later call returns false and
         * changes nothing.
         */
        public static boolean setDefaultImpl(AddressCallback defaultImpl) {
            if (Proxy.sDefaultImpl != null) {
                return false;
            } else {
                if (defaultImpl != null) {
                    Proxy.sDefaultImpl = defaultImpl;
                    return true;
                }
                return false;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == Stub.TRANSACTION_deliverAddress) {
                // Rejects a parcel whose interface token does not match DESCRIPTOR before the
                // payload is read.
                data.enforceInterface(DESCRIPTOR);
                // One-way call, so no reply is written back and the reply parcel is left
                // untouched.
                this.deliverAddress(data.readString());
                return true;
            } else if (code == Binder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }


        public static class Proxy implements AddressCallback {
            public static AddressCallback sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void deliverAddress(String addr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(addr);
                    // FLAG_ONEWAY means transact returns without waiting and no reply parcel is
                    // used.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_deliverAddress, _data, null, FLAG_ONEWAY);
                    // The default implementation is used only when transact returns false and a
                    // default has been set.
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().deliverAddress(addr);
                } finally {
                    // Recycled in finally so the pooled parcel is returned even when transact
                    // throws.
                    _data.recycle();
                }
            }
        }
    }


    /**
     * Does nothing on delivery and returns a null binder.
     */
    class NoOpAddressCallback implements AddressCallback {
        public IBinder asBinder() {
            return null;
        }

        public void deliverAddress(String addr) throws RemoteException {
        }
    }
}
