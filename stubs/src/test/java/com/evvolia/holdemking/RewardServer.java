// Stand-in for the reward server (http://reward.example:33364/...), which can't be had here: a small HTTP server on
// this machine, holding the reward uuids and amounts it was started with. A POST of idx (the uuid) and gameid gets
// the amount, once per uuid and only for game 1232, else 0. The activity's unchanged URL reaches it through the
// JVM's proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<its port>.
// Run: java -cp target/test-classes com.evvolia.holdemking.RewardServer PORT UUID=AMOUNT...
package com.evvolia.holdemking;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RewardServer {
    public static HttpServer start(int port, Map<String, Integer> rewards) throws IOException {
        Map<String, Integer> unpaid = new ConcurrentHashMap<>(rewards);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ExampleGameData/GameReward.aspx", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                form.put(keyValue[0], URLDecoder.decode(keyValue[keyValue.length - 1], StandardCharsets.UTF_8));
            }
            Integer amount = "1232".equals(form.get("gameid")) ? unpaid.remove(form.getOrDefault("idx", "")) : null;
            byte[] body = String.valueOf(amount == null ? 0 : amount).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Map<String, Integer> rewards = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] uuidAmount = args[i].split("=");
            rewards.put(uuidAmount[0], Integer.parseInt(uuidAmount[1]));
        }
        start(Integer.parseInt(args[0]), rewards);
        System.out.println("reward server on 127.0.0.1:" + args[0]);
    }
}
