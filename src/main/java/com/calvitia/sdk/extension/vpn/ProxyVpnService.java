package com.calvitia.sdk.extension.vpn;

import android.net.VpnService;

/**
 * The host's VpnService: a guest's VPN is established under this service (VpnConfig.user), so
 * the system attributes it to a component the host declares with BIND_VPN_SERVICE.
 */
public class ProxyVpnService extends VpnService {
}
