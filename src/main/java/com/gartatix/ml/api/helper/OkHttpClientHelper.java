/*
 * Builds one shared OkHttp client for API calls. Each request passes through an interceptor that
 * sets auth, channel and device headers, then through one that logs the request and the response
 * body. Connect, read and write timeouts are 10 seconds each, and the system proxy is bypassed.
 * Server certificates must pass the platform's default trust checks and also match a certificate
 * bundled in the app assets on public key, subject and issuer. The helper and its client are
 * created on first use and then reused.
 */
package com.gartatix.ml.api.helper;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.util.ChannelUtil;
import com.gartatix.ml.util.DeviceInfo;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.VersionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.Proxy;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

class OkHttpClientHelper {

    private static OkHttpClientHelper clientHelper;

    /**
     * In seconds; applied alike to the connect, read and write timeouts.
     */
    private static final long TIMEOUT = 10L;
    private OkHttpClient mClient;

    public static OkHttpClientHelper getInstance() {
        if (clientHelper == null) {
            synchronized (OkHttpClientHelper.class) {
                if (clientHelper == null) {
                    clientHelper = new OkHttpClientHelper();
                }
            }
        }
        return clientHelper;
    }

    OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            // Interceptors run in the order they are added, so the logger prints the headers that
            // HeaderInterceptor just set. NO_PROXY connects directly even when a proxy is
            // configured. An MX509TrustManager is given both to the SSL context and to OkHttp.
            mClient = new OkHttpClient.Builder()
                    .addInterceptor(
                            new HeaderInterceptor()
                    )
                    .addInterceptor(
                            new LoggingInterceptor()
                    )
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .sslSocketFactory(getSSLFactory(), new MX509TrustManager())
                    .build();
        }
        return mClient;
    }

    /**
     * Initializes the platform SSL context with the pinning trust manager and no key managers. If
     * that throws, the exception is printed and null is returned.
     */
    private SSLSocketFactory getSSLFactory() {
        try {
            SSLContext sslContext;
            sslContext = Platform.get().getSSLContext();
            sslContext.init(null, new TrustManager[]{new MX509TrustManager()}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Accepts a server chain only if it passes the default platform trust managers and its leaf
     * certificate matches the bundled one. Client chains are not checked, and no issuers are
     * advertised.
     */
    private class MX509TrustManager implements X509TrustManager {


        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A null or empty chain, or a null auth type, is rejected before any other check.
            if (chain == null) {
                throw new CertificateException("checkServerTrusted: X509Certificate array is null");
            }

            if (chain.length < 1) {
                throw new CertificateException("checkServerTrusted: X509Certificate is empty");
            }

            // Any key exchange is taken, TLS 1.3's generic one too; the certificate checks below apply to each.
            if (null == authType) {
                throw new CertificateException("checkServerTrusted: AuthType is null");
            }

            // Perform customary SSL/TLS checks
            try {
                // Initializing with a null KeyStore loads the platform's default trusted roots.
                // Each resulting manager throws CertificateException for a chain it does not
                // accept, and that exception propagates out of this method.
                TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                tmf.init((KeyStore) null);

                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }

            // 与内置证书比对公钥、主体名称和颁发者名称
            String subject = "";
            String issuer = "";
            String bundledKeyHex = "";
            try {
                // The bundled certificate is read again from the assets on every server check.
                InputStream inStream = MyApplication.getContext().getAssets().open("api.duodaw.com.cer");
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                X509Certificate cert = (X509Certificate) cf.generateCertificate(inStream);

                // Both keys use the same conversion, the encoded bytes as a positive BigInteger in
                // hex, so leading zero bytes drop out equally: 0x00 0x1f gives "1f".
                bundledKeyHex = new BigInteger(1, cert.getPublicKey().getEncoded()).toString(16);
                subject = cert.getSubjectDN().getName();
                issuer = cert.getIssuerDN().getName();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only the leaf certificate is pinned; intermediate certificates are left to the
            // default checks above.
            X509Certificate x509Certificate = chain[0];
            PublicKey publicKey = x509Certificate.getPublicKey();
            String serverKeyHex = new BigInteger(1, publicKey.getEncoded()).toString(16);
            AppLog.printDebug("clientencode__" + bundledKeyHex + ", sereoce__" + serverKeyHex);
            if (!bundledKeyHex.equals(serverKeyHex)) {
                throw new CertificateException("server's PublicKey is not equals to client's PublicKey");
            }

            if (!subject.equals(x509Certificate.getSubjectDN().getName())) {
                throw new CertificateException("server's subject is not equals to client's subject");
            }

            if (!issuer.equals(x509Certificate.getIssuerDN().getName())) {
                throw new CertificateException("server's issuser is not equals to client's issuser");
            }
        }
    }

    private class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            // The token is read through SPUtils on each request, so a newly saved token applies to
            // the next call without rebuilding the client.
            String authToken = (String) SPUtils.getParam("x-auth-token", "");
            String channel = ChannelUtil.getAppChannel();
            // header() replaces any value already set under the same name, so these override
            // headers added by the caller.
            Request compressedRequest = chain.request()
                    .newBuilder()
                    .header("x-auth-token", authToken)
                    .header("channel", channel)
                    .header("appPackageId", "mmjy")
                    .header("phoneSystem", "1")
                    .header("deviceNo", DeviceInfo.getDeviceID(MyApplication.getInstance()))// 移动设备号码
                    .header("versionNum", VersionUtils.getVersionName(MyApplication.getInstance()))// 	App版本编号
                    .build();
            return chain.proceed(compressedRequest);
        }
    }

    private class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            AppLog.printDebug("dev【发送请求】", "-----------------------------------请求开始-----------------------------------");
            Request request = chain.request();
            // 日志中隐藏登录令牌
            Headers loggedHeaders = request.headers().newBuilder().removeAll("x-auth-token").build();

            // Timing stops when proceed returns with the response, so it covers the network round
            // trip but not the body peek below.
            long t1 = System.nanoTime();
            String method = request.method();
            // Parameters are logged only for POST form bodies; other POST bodies log nothing here.
            if ("POST".equals(method)) {
                StringBuilder sb = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                    }
                    // Drops the trailing comma, so "a=1,b=2," becomes "a=1,b=2". The encoded pairs
                    // are then fully URL-decoded by decode.
                    sb.delete(sb.length() - 1, sb.length());
                    AppLog.printDebug("dev【发送请求】", String.format("%s 发送请求 %s on %s%n%s %nRequestParams:{%s}", method, request.url(), chain.connection(), loggedHeaders, decode(sb.toString())));
                }
            } else {
                AppLog.printDebug("dev【发送请求】", String.format("%s 发送请求 %s on %s%n%s", method, request.url(), chain.connection(), loggedHeaders));
            }
            Response response = chain.proceed(request);

            long t2 = System.nanoTime();

            // peekBody copies up to 1 GiB without consuming the body, so the caller can still read
            // the response in full.
            String result = response.peekBody(1024 * 1024 * 1024).string();

            // 响应内容按 2000 字符分段打印，最多 100 段
            int n = 0;
            int start = 0;
            int size = result.length();
            int len = 2000;
            AppLog.printDebug("dev【接收响应】", String.format("【状态码】 %s %s", response.code(), request.url()));
            // Prints result in 2000-character windows while text remains past len; the last window
            // prints the rest with the elapsed milliseconds. A 4500-character body prints 0–2000
            // and 2000–4000, then 4000–4500 with the time. After 100 full windows the loop ends,
            // so text past 200000 characters and the timing line are not printed.
            while (n < 100) {
                if (size > len) {
                    AppLog.printDebug("dev【接收响应】", String.format("【返回json】 %s【返回json】", result.substring(start, len)));
                    n++;
                    start = len;
                    len += 2000;
                } else {
                    AppLog.printDebug("dev【接收响应】", String.format("【返回json】 %s【返回json结束】%n响应时间 %.1fms", result.substring(start, size), (t2 - t1) / 1e6d));
                    break;
                }
            }
            AppLog.printDebug("dev【接收响应】", "-----------------------------------请求结束-----------------------------------");
            return response;
        }
    }

    /**
     * URL-decodes again and again until a pass changes nothing: "a%2520b" becomes "a%20b", then "a
     * b", and the next pass leaves "a b" unchanged, so it is returned. URLDecoder also turns "+"
     * into a space. A malformed escape stops decoding and returns the value from the last
     * successful pass.
     */
    public static String decode(String val) {
        try {
            String decodedVal = "";
            while (!decodedVal.equals(val)) {
                decodedVal = val;
                val = URLDecoder.decode(val, "UTF-8");
            }
            return decodedVal;
        } catch (UnsupportedEncodingException e) {
            return "Issue while decoding" + e.getMessage();
        } catch (IllegalArgumentException e) {
            return val;
        }
    }
}
