// Stand-in for the activity service that WeComeActivity asks at start (the remote switch); the
// real service can't be reached here. JDK only. It answers
// GET /appactivities/getAppActivityByAppIdAndName with {"openFlag": <flag>, "url": "<url>"},
// both taken from its start arguments, on 127.0.0.1:
//   java stubs/ActivityService.java <port> <openFlag true|false> [url]
// It reads the request line as it comes, since the app sends its query unencoded.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ActivityService {
    static final String PATH = "/appactivities/getAppActivityByAppIdAndName";

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        boolean openFlag = Boolean.parseBoolean(args[1]);
        String url = args.length > 2 ? args[2] : "";
        String json = "{\"openFlag\": " + openFlag + ", \"url\": \""
                + url.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("activity service stand-in on 127.0.0.1:" + port + ": " + json);
            while (true) {
                try (Socket socket = server.accept()) {
                    answer(socket, json);
                }
            }
        }
    }

    static void answer(Socket socket, String json) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String request = in.readLine();
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            // headers are not needed
        }
        String[] parts = request == null ? new String[0] : request.split(" ");
        String status = "200 OK";
        String body = json;
        if (parts.length < 2 || !"GET".equals(parts[0])) {
            status = "405 Method Not Allowed";
            body = "";
        } else if (!PATH.equals(parts[1].split("\\?")[0])) {
            status = "404 Not Found";
            body = "";
        }
        System.out.println(request + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }
}
