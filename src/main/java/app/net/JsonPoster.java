/*
 * Posts a JSON body over HTTPS and passes the outcome to a NetManager.Callback when it runs. run
 * builds a TLS context from an in-memory key store that holds one PEM certificate, and it checks
 * hostnames with HostVerifier. It writes the body as UTF-8 and reads the whole response into a
 * string, using the normal stream for success codes and the error stream for all others. The
 * callback gets onResponse with the status code and text, or onFailure when any exception is
 * thrown. run does blocking network I/O, so it belongs on a worker thread rather than the Android
 * main thread.
 */
package app.net;

import app.assets.AssetCopier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class JsonPoster implements Runnable {
    public final NetManager manager;
    public final NetManager.Callback callback;
    public final String url;
    public final String body;

    public JsonPoster(NetManager manager, String url, String body, NetManager.Callback callback) {
        this.manager = manager;
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        NetManager manager = this.manager;
        String urlString = this.url;
        String body = this.body;
        NetManager.Callback callback = this.callback;
        HttpsURLConnection connection = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            // Only the bundled certificate is trusted for this connection.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream is2 = new ByteArrayInputStream("-----BEGIN CERTIFICATE-----\nMIIDpDCCAowCCQDaXNh1S4r5wDANBgkqhkiG9w0BAQsFADCBkjELMAkGA1UEBhMC\nQ04xEDAOBgNVBAgMB0ppYW5nU3UxEDAOBgNVBAcMB05hbkppbmcxDzANBgNVBAoM\nBlRPSVZBTjEPMA0GA1UECwwGVG9pdmFuMRcwFQYDVQQDDA5zZGsudG9pdmFuLmNv\nbTEkMCIGCSqGSIb3DQEJARYVd3VqaWFuamlhb0B0b2l2YW4uY29tMCAXDTIwMDYw\nNzE3NTQ0NFoYDzIxMjAwNTE0MTc1NDQ0WjCBkjELMAkGA1UEBhMCQ04xEDAOBgNV\nBAgMB0ppYW5nU3UxEDAOBgNVBAcMB05hbkppbmcxDzANBgNVBAoMBlRPSVZBTjEP\nMA0GA1UECwwGVG9pdmFuMRcwFQYDVQQDDA5zZGsudG9pdmFuLmNvbTEkMCIGCSqG\nSIb3DQEJARYVd3VqaWFuamlhb0B0b2l2YW4uY29tMIIBIjANBgkqhkiG9w0BAQEF\nAAOCAQ8AMIIBCgKCAQEApCwdUj9TOw2ODF93MBO7FMdvkcRVH/FFBmHCCWamPzps\n79WUVvCjeQLwhQpayPbGH9Ddlk98j43QJ09c418UhzOFu+emp5hWkYrF7Vjf4Oc4\nLq2g82o5RV1cw9XRBIxSgvrPZBQn8c5XDDo0uEyXFriB3Q5Qi/ejwzlBVD4u1HYf\nkOSadx2cBncxc6r7eVa14wwbUHuZhECqqoO6/TiSdM97ucgXZCTCKFN6EaJtfk4y\nGoEliod177/6xRUrM+LcxGUShF0mA5eMCs4f8e5K3vfIo6laFXFvF67+DV8qN5P0\n7n2mddcEmHAarPlQ7vFg5+PIFaPZTqCQKHGQjmhyVwIDAQABMA0GCSqGSIb3DQEB\nCwUAA4IBAQBhuYlepLZBqcACqM9YXY4lLAjGJjqBROA6MRF3ljQT9gw8eHzlKPsR\nELYVZua6ceMAz0Vxju54SFVQpX/9kT2h0aZlhJezlqubxJoWnzQwiNgPajPnhzsB\nDXUqd+ZzhuuB2xygGsLEAN6BXwd3cjI7Z/tt/W8TgkDwfvdTeLiVn+rnEqQu58VL\nrpvTBiJWLMws1sSTlKZFFJLIKouLCWywgpZypUsHn3B8SNQ64qkk9sbo2KWUc2FX\n5O4INIF2t/5Lt3tNXQBJz3RvAc1Fb4LvNaSELxhyP+hE3dUit2fjoCMLbj1LhrAG\n5G0LlArriw9PuwhXUyU3Boa/oIEahfg5\n-----END CERTIFICATE-----\n".getBytes());
            // Parses the PEM text, whose bytes come from the default charset, into an X.509
            // certificate.
            Certificate ca = cf.generateCertificate(is2);
            is2.close();
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // load(null, null) sets up an empty key store, and it must come before
            // setCertificateEntry, which otherwise throws.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            String trustManagerAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(trustManagerAlgorithm);
            // Chain validation for this connection uses only the key store built above.
            trustManagerFactory.init(keyStore);
            SSLContext tls = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is sent, and a null random source means
            // the default one is used.
            tls.init(null, trustManagerFactory.getTrustManagers(), null);
            URL serverURL = new URL(urlString);
            // A non-HTTPS URL makes this cast throw, and the catch then reports onFailure.
            connection = (HttpsURLConnection) serverURL.openConnection();
            connection.setSSLSocketFactory(tls.getSocketFactory());
            connection.setHostnameVerifier(new HostVerifier(manager));
            // Only the connect phase is limited to 3000 ms.
            connection.setConnectTimeout(3000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type","application/json");
            connection.setRequestProperty("charset", "UTF-8");
            connection.setRequestProperty("Accept","application/json");
            os = connection.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.flush();
            os.close();

            // Sends the request if it has not been sent yet and reads the status line.
            int responseCode = connection.getResponseCode();
            // 200, 201 and 202 read the normal stream, and any other code reads the error stream.
            // getErrorStream can return null when the server sent no error body, and the read
            // below then throws, so the caller gets onFailure instead of onResponse.
            if (responseCode == HttpURLConnection.HTTP_OK
                    || responseCode == HttpURLConnection.HTTP_CREATED
                    || responseCode == HttpURLConnection.HTTP_ACCEPTED) {
                is = connection.getInputStream();
            } else {
                is = connection.getErrorStream();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len = 0;
            byte[] buf = new byte[1024];
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            is.close();
            String resposneString = baos.toString();
            baos.close();
            // The callback runs on the thread that executes run.
            callback.onResponse(responseCode, resposneString);
            connection.disconnect();
        } catch (Exception e) {
            AssetCopier.logError("MtNet", e.getMessage());
            callback.onFailure();
        } finally {
            // Closes the streams again and swallows errors, so resources are released on the
            // failure path too. A repeated close or disconnect after success is harmless.
            if (os != null) { try { os.close(); } catch (Exception ignored) { } }
            if (is != null) { try { is.close(); } catch (Exception ignored) { } }
            if (connection != null) connection.disconnect();
        }
    }
}
