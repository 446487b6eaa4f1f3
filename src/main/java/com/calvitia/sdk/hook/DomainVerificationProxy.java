package com.calvitia.sdk.hook;

import android.content.pm.verify.domain.DomainVerificationUserState;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.virtualservice.VirtualServiceClient;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.pm.verify.domain.DomainVerificationService;

public final class DomainVerificationProxy extends VirtualServiceClient {

    public static DomainVerificationProxy sInstance;

    public static DomainVerificationProxy getInstance() {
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
    public IInterface createService(IBinder iBinder) {
        return asVerificationInterface(iBinder);
    }

    public DomainVerificationUserState getDomainVerificationUserState2(String pkgName, int userId) {
        try {
            DomainVerificationService verificationService = (DomainVerificationService) getService();
            return verificationService.getDomainVerificationUserState(pkgName, userId);
        } catch (Exception e) {
            Logger.d(e);
            return null;
        }
    }

    public DomainVerificationService asVerificationInterface(IBinder iBinder) {
        return DomainVerificationService.DomainVerificationManagerBase.asInterface(iBinder);
    }
}
