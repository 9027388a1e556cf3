/*
 * Starts the whole application on a random port and checks it end to end. One test posts three
 * accounts, queries the search endpoints and compares the sorted last names. The other opens two
 * WebSocket clients that share one collector and checks that a price sent by one client reaches
 * both.
 */
package com.example.demo.springboot.app;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.handler.TextWebSocketHandler;

import com.jayway.jsonpath.JsonPath;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ApplicationTest {

    @Autowired
    TestRestTemplate rest;

    /**
     * Builds the search URL, so FirstName and Anne become
     * /accounts/search/findByFirstName?name=Anne. Sorting the extracted last names keeps the
     * assertions independent of result order.
     */
    List<String> lastNames(String property, String name) {
        String json = rest.getForObject("/accounts/search/findBy" + property + "?name=" + name, String.class);
        return JsonPath.<List<String>>read(json, "$._embedded.accounts[*].lastName").stream().sorted().toList();
    }

    @Test
    void findsAccountsByFirstAndLastName() {
        for (String[] account : new String[][] {{"Anne", "Martin"}, {"Anne", "Durand"}, {"Paul", "Martin"}}) {
            rest.postForEntity("/accounts", Map.of("firstName", account[0], "lastName", account[1]), String.class);
        }

        assertEquals(List.of("Durand", "Martin"), lastNames("FirstName", "Anne"));
        // Both Martins are expected, so duplicate last names must be kept.
        assertEquals(List.of("Martin", "Martin"), lastNames("LastName", "Martin"));
        assertEquals(List.of(), lastNames("LastName", "Nobody"));
    }

    @Test
    void relaysPriceToEveryClient() throws Exception {
        var received = new LinkedBlockingQueue<String>();
        var collector = new TextWebSocketHandler() {
            @Override
            protected void handleTextMessage(WebSocketSession session, TextMessage message) {
                received.add(message.getPayload());
            }
        };
        var client = new StandardWebSocketClient();
        var url = rest.getRootUri().replace("http", "ws") + "/prices";
        // Waiting on each handshake ensures both sessions are registered before any message is
        // sent.
        client.execute(collector, url).get(5, SECONDS);
        var second = client.execute(collector, url).get(5, SECONDS);

        second.sendMessage(new TextMessage("12.5"));

        // The handler also echoes to the sender, so the shared collector gets the price once per
        // session; each poll waits up to five seconds.
        assertEquals("12.5", received.poll(5, SECONDS));
        assertEquals("12.5", received.poll(5, SECONDS));
    }
}
