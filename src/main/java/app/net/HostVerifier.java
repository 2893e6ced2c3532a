package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class HostVerifier implements HostnameVerifier {
    public HostVerifier(NetManager manager) {}

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return hostname.equals("api.vendor.example");
    }
}
