/*
 * Stand-in for the core SDK's config server (the real one is not served): a small HTTP server on this
 * machine. It decrypts each request with the app's key, hands out a token to a request without one,
 * answers a request with a known token by the DataModel in its data file, an unknown token with
 * INVALID_LOGIN_TOKEN and an undecryptable body with CODE_INVALID_REQUEST.
 * Start: see README (args: port, app key, data file).
 */
package configserver;

import com.evredor.pangle.common.core.model.BaseResponse;
import com.evredor.pangle.common.core.model.UserModel;
import com.evredor.pangle.common.core.model.error.ErrorInfo;
import com.evredor.pangle.common.core.util.ApiRequestBody;
import com.evredor.pangle.common.core.util.EncryptUtils;
import com.evredor.pangle.common.core.util.MD5Util;
import com.google.gson.Gson;
import com.squareup.pangle.core.StringDecoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigServer {
    private final Gson gson = new Gson();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final String key;
    private final Path dataFile;
    private final HttpServer server;

    public ConfigServer(int port, String key, Path dataFile) throws IOException {
        this.key = key;
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        BaseResponse<String> response;
        ApiRequestBody request;
        try {
            request = gson.fromJson(EncryptUtils.decodeAESCompress(key, body), ApiRequestBody.class);
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null) {
            response = error(ErrorInfo.CODE_INVALID_REQUEST);
        } else if (request.token == null || request.token.isEmpty()) {
            UserModel user = new UserModel();
            user.setToken(UUID.randomUUID().toString());
            tokens.add(user.getToken());
            response = new BaseResponse<>(0, "", encodeData(request, gson.toJson(user)));
        } else if (!tokens.contains(request.token)) {
            response = error(ErrorInfo.INVALID_LOGIN_TOKEN);
        } else if (!Files.exists(dataFile)) {
            response = error(ErrorInfo.CODE_NO_AD_CONFIG);
        } else {
            response = new BaseResponse<>(0, "", encodeData(request, Files.readString(dataFile)));
        }
        byte[] answer = EncryptUtils.encodeAESCompress(key, gson.toJson(response)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The data key that the SDK derives from the request id and package name. */
    private String encodeData(ApiRequestBody request, String json) {
        return EncryptUtils.encodeAESCompress(MD5Util.md5Hex(String.format(StringDecoder.decode(""),
                StringDecoder.decode(""), request.requestId, request.packageName)), json);
    }

    private static BaseResponse<String> error(ErrorInfo info) {
        return new BaseResponse<>(info.getCode(), info.getErrorMsg(), null);
    }

    public static void main(String[] args) throws IOException {
        int port = new ConfigServer(Integer.parseInt(args[0]), args[1], Path.of(args[2])).start();
        System.out.println("config server on 127.0.0.1:" + port);
    }
}
