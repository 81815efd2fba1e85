package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocket;

/**
 * Replacement server for the maker's servers (not the real ones): an HTTP/1.1 server on
 * 127.0.0.1 with in-memory data. The app reaches it as the device's proxy: get() starts it and
 * points the JVM's default ProxySelector at it and its trust store at the server's own CA, so the
 * hosts in the code stay; HTTPS hosts are answered over CONNECT with a certificate for the host.
 * Each area adds its endpoints in its own Api class, listed in AREAS.
 */
public final class ReplacementServer {

    /**
     * An area's endpoints.
     */
    public interface Api {
        void register(ReplacementServer server);
    }

    public interface Handler {
        Reply handle(Exchange exchange) throws Exception;
    }

    private static final Api[] AREAS = {
            new CoreApi(),
            new PcApi(),
            new SubscribeApi(),
            new ShopApi(),
            new AccountApi(),
            new AdApi(),
            new WeMediaApi(),
    };

    private static ReplacementServer instance;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Product> products = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "replacement-server");
        t.setDaemon(true);
        return t;
    });
    private final ServerSocket socket;
    private final Certs certs;
    private ProxySelector selector;

    private ReplacementServer() throws Exception {
        certs = new Certs();
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // the products this server holds: the app, with the id, key and secret its manifest gives
        registerProduct("20001", "jalnoren-app-key", "jalnoren-app-secret");
        for (Api api : AREAS) {
            api.register(this);
        }
        pool.execute(this::acceptLoop);
    }

    /**
     * Starts the server once and makes it this JVM's proxy and trusted CA.
     */
    public static synchronized ReplacementServer get() {
        try {
            if (instance == null) {
                instance = new ReplacementServer();
            }
            // A Robolectric sandbox of other settings loads its own copy of this class and starts
            // its own server; the proxy and CA are the JVM's, so the server asked for takes them back.
            if (ProxySelector.getDefault() != instance.selector) {
                instance.install();
            }
        } catch (Exception e) {
            throw new IllegalStateException("replacement server failed to start", e);
        }
        return instance;
    }

    private void install() throws Exception {
        final Proxy proxy = proxy();
        ProxySelector.setDefault(selector = new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                boolean local = host == null || host.equals("127.0.0.1") || host.equals("localhost");
                return Collections.singletonList(local ? Proxy.NO_PROXY : proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        File trustStore = certs.writeTrustStore();
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", certs.trustStorePassword());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /**
     * The area's Api instance, to put test or demo data into it.
     */
    public <T extends Api> T api(Class<T> type) {
        for (Api api : AREAS) {
            if (type.isInstance(api)) return type.cast(api);
        }
        throw new IllegalArgumentException("no area " + type);
    }

    public int port() {
        return socket.getLocalPort();
    }

    public Proxy proxy() {
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port()));
    }

    /**
     * A product (app or SDK) the server knows: its id, the key its headers and bodies are
     * encrypted with, and the secret its requests are signed with.
     */
    public void registerProduct(String id, String key, String secret) {
        products.put(id, new Product(id, key, secret));
    }

    Product product(String id) {
        return id == null ? null : products.get(id);
    }

    /**
     * Registers a handler for a method and path, on any host; a path ending in "/*" takes every
     * path below it.
     */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                pool.execute(() -> serve(client, null));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client, String tlsHost) {
        try (Socket s = client) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null || requestLine.isEmpty()) return;
                String[] parts = requestLine.split(" ");
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    if (colon > 0) headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
                if ("CONNECT".equals(parts[0])) {
                    String host = parts[1].substring(0, parts[1].lastIndexOf(':'));
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    SSLSocket ssl = (SSLSocket) certs.contextFor(host).getSocketFactory()
                            .createSocket(s, host, s.getPort(), true);
                    ssl.setUseClientMode(false);
                    serve(ssl, host);
                    return;
                }
                byte[] body = readBody(in, headers);
                // an origin-form target may begin with "//" (a host ending in "/" plus a path)
                URI uri = URI.create(parts[1].startsWith("//") ? parts[1].replaceFirst("^/+", "/") : parts[1]);
                String host = uri.getHost() != null ? uri.getHost() : tlsHost != null ? tlsHost : hostOf(headers.get("Host"));
                Exchange exchange = new Exchange(this, parts[0], host, uri, headers, body);
                write(out, dispatch(exchange));
            }
        } catch (Exception e) {
            // the client closed the connection or sent what is not HTTP
        }
    }

    private Reply dispatch(Exchange exchange) {
        String key = exchange.method + " " + exchange.path();
        Handler handler = routes.get(key);
        for (int slash = key.lastIndexOf('/'); handler == null && slash > 0; slash = key.lastIndexOf('/', slash - 1)) {
            handler = routes.get(key.substring(0, slash) + "/*");
        }
        if (handler == null) {
            return Reply.status(404, "no endpoint " + exchange.method + " " + exchange.path());
        }
        try {
            return handler.handle(exchange);
        } catch (Reply.Rejected rejected) {
            return rejected.reply;
        } catch (Exception e) {
            return Reply.status(500, String.valueOf(e));
        }
    }

    private static String hostOf(String hostHeader) {
        if (hostHeader == null) return "";
        int colon = hostHeader.indexOf(':');
        return colon < 0 ? hostHeader : hostHeader.substring(0, colon);
    }

    private static void write(OutputStream out, Reply reply) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status).append(reply.status < 400 ? " OK" : " Error").append("\r\n");
        head.append("Content-Type: ").append(reply.contentType).append("\r\n");
        head.append("Content-Length: ").append(reply.body.length).append("\r\n");
        head.append("ServerTime: ").append(System.currentTimeMillis()).append("\r\n");
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(reply.body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') line.write(c);
        }
        return c == -1 && line.size() == 0 ? null : line.toString("UTF-8");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
            for (int size = Integer.parseInt(readLine(in).trim(), 16); size > 0; size = Integer.parseInt(readLine(in).trim(), 16)) {
                body.write(readFully(in, size));
                readLine(in);
            }
            readLine(in);
        } else if (headers.containsKey("Content-Length")) {
            body.write(readFully(in, Integer.parseInt(headers.get("Content-Length"))));
        }
        return body.toByteArray();
    }

    private static byte[] readFully(InputStream in, int size) throws IOException {
        byte[] buf = new byte[size];
        int off = 0;
        while (off < size) {
            int n = in.read(buf, off, size - off);
            if (n < 0) throw new IOException("body cut short");
            off += n;
        }
        return buf;
    }

    static final class Product {
        final String id;
        final String key;
        final String secret;

        Product(String id, String key, String secret) {
            this.id = id;
            this.key = key;
            this.secret = secret;
        }
    }
}
