// Stand-in for the Aliyun device risk-control SDK's token (not served).
package net.security.device.api;

public class SecurityToken {
    public int code;
    public String token;
}
