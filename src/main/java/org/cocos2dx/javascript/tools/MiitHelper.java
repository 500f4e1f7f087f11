/*
 * Asks the MSA SDK for device identifiers, registering itself as the listener, and forwards OAID,
 * VAID and AAID to the callback given at construction.
 */
package org.cocos2dx.javascript.tools;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import org.cocos2dx.javascript.Constants;

/**
 * 移动安全联盟 MSA 获取 OAID
 */
public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        // The returned code is only logged; the IDs arrive through OnSupport.
        int code = MdidSdkHelper.InitSdk(cxt, true, this);
        Constants.GameLog("MSA InitSdk = " + code);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // isSupport is ignored, and with no supplier the callback is not called at all.
        if (_supplier == null) {
            return;
        }
        if (_listener != null) {
            _listener.OnIdsAvalid(_supplier.getOAID(), _supplier.getVAID(), _supplier.getAAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);
    }
}
