// Stand-in for the quiz server that MainActivity syncs from (not reachable here): a small HTTP
// server on 127.0.0.1 that answers GET on the app's five endpoints with the rows of one table each,
// read from quiz-data.json beside this folder.
package quizserver;

import com.selvetor.sanskritmcqs.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class QuizServer implements AutoCloseable {
    public static final String BASE = "/appsites/sanskritmcqs/";
    /** Each endpoint and the table whose rows it answers with. */
    public static final Map<String, String> TABLES = Map.of(
            "p2catquiz.php", "catquiz",
            "p3quiz.php", "quiz",
            "p4developer_info.php", "developer_info",
            "p5version_info.php", "version_info",
            "p6contributed_by.php", "contributed_by");

    public final HttpServer server;

    public QuizServer(Path dataFile) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(BASE, exchange -> {
            String table = TABLES.get(exchange.getRequestURI().getPath().substring(BASE.length()));
            boolean found = table != null && "GET".equals(exchange.getRequestMethod());
            byte[] body = (found ? data.optJSONArray(table).toString() : "not found").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", found ? "application/json" : "text/plain");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The stand-in with the data file that ships beside it. */
    public static QuizServer start() throws Exception {
        return new QuizServer(Paths.get("stubs/quizserver/quiz-data.json"));
    }

    public String url(String endpoint) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE + endpoint;
    }

    /** Points the activity's five endpoint fields at this server; call it before onCreate. */
    public void pointAt(MainActivity activity) {
        activity.catQuizUrl = url("p2catquiz.php");
        activity.quizUrl = url("p3quiz.php");
        activity.developerInfoUrl = url("p4developer_info.php");
        activity.versionInfoUrl = url("p5version_info.php");
        activity.contributedByUrl = url("p6contributed_by.php");
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
