/*
 * Client-side singleton for the virtual "domain_verification" service. The connector supplies a
 * binder, createInterface wraps it as a DomainVerificationManager, and
 * getDomainVerificationUserState2 forwards a query through that interface. The forwarded query
 * returns null on any failure.
 */
package com.calvitia.sdk.hook;

import android.content.pm.verify.domain.DomainVerificationUserState;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.virtualservice.ServiceConnector;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.pm.verify.domain.DomainVerificationManager;

public final class DomainVerificationProxy extends ServiceConnector {

    public static DomainVerificationProxy sInstance;

    public static DomainVerificationProxy getInstance() {
        // Creation happens under the class lock, so concurrent first calls share one instance.
        synchronized (DomainVerificationProxy.class) {
            if (sInstance == null) {
                sInstance = new DomainVerificationProxy();
            }
        }
        return sInstance;
    }

    public DomainVerificationProxy() {
        super("domain_verification");
    }

    @Override
    public IInterface createInterface(IBinder iBinder) {
        return asVerificationInterface(iBinder);
    }

    public DomainVerificationUserState getDomainVerificationUserState2(String pkgName, int userId) {
        try {
            // getService hands back the interface built by createInterface, hence the cast. A
            // failed lookup or remote call is logged and yields null, which callers must handle.
            DomainVerificationManager verificationService = (DomainVerificationManager) getService();
            return verificationService.getDomainVerificationUserState(pkgName, userId);
        } catch (Exception e) {
            Logger.d(e);
            return null;
        }
    }

    public DomainVerificationManager asVerificationInterface(IBinder iBinder) {
        return DomainVerificationManager.Stub.asInterface(iBinder);
    }
}
