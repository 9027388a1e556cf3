/*
 * Relays each text message received on any open WebSocket session to every open session, the
 * sender included. Sessions join a shared set when they connect and leave it when they close. Each
 * incoming message is written to each member of that set in turn.
 */
package com.example.demo.springboot.app.data;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.springframework.stereotype.Component;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;

@Component
public class PriceWebSocketHandler extends TextWebSocketHandler {

    /**
     * A copy-on-write set lets several handler threads iterate while connections are added or
     * removed. Each loop sees a snapshot, so a session closing mid-broadcast may still be written
     * to.
     */
    private final Set<WebSocketSession> sessions = new CopyOnWriteArraySet<>();

    @Override
    public void afterConnectionEstablished(WebSocketSession session) {
        sessions.add(session);
    }

    @Override
    protected void handleTextMessage(WebSocketSession session, TextMessage message) throws Exception {
        // If one send throws, the exception leaves the loop and later targets receive nothing.
        for (WebSocketSession target : sessions) {
            // A session may not be written to by two threads at once.
            synchronized (target) {
                target.sendMessage(message);
            }
        }
    }

    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) {
        sessions.remove(session);
    }
}
