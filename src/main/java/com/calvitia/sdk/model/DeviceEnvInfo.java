package com.calvitia.sdk.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The virtual device environment of the sandbox: Build fields and system property extras.
 */
public class DeviceEnvInfo {
    public Map<String, String> buildFields = new HashMap<>();
    public Map<String, String> extras = new HashMap<>();
}
