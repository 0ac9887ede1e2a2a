// A stand-in for the SIM test's TCP server, written from the app's calls (TcpClient, NetworkTester).
package com.zaltetix.jointota_android.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens on 127.0.0.1: each connection's bytes are read up to the end of the stream and kept as one
 * upload (a bare connection test gives an empty one), then "OK <byte count>" is written back and the
 * connection closed, which is what TcpClient.receiveData reads.
 */
public final class TcpEchoServer {
    private final ServerSocket server;
    private final List<byte[]> uploads = new ArrayList<>();

    private TcpEchoServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "tcp-echo-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts on 127.0.0.1; port 0 = any free port (see getPort). */
    public static TcpEchoServer start(int port) throws IOException {
        return new TcpEchoServer(port);
    }

    public int getPort() { return server.getLocalPort(); }

    /** Every connection's received bytes, in the order the connections ended. */
    public synchronized List<byte[]> getUploads() { return new ArrayList<>(uploads); }

    public void stop() throws IOException { server.close(); }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "tcp-echo-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        try (socket) {
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) received.write(buffer, 0, n);
            if (!socket.isOutputShutdown()) {
                socket.getOutputStream().write(("OK " + received.size()).getBytes(StandardCharsets.UTF_8));
                socket.getOutputStream().flush();
            }
        } catch (IOException ignored) {
            // the client closed the whole socket: its reply has nowhere to go
        } finally {
            synchronized (this) { uploads.add(received.toByteArray()); }
        }
    }
}
