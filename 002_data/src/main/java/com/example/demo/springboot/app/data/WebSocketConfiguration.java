/*
 * Registers the injected price handler with Spring's WebSocket support so that WebSocket
 * connections on the "prices" path are passed to it.
 */
package com.example.demo.springboot.app.data;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;

@Configuration
@EnableWebSocket
public class WebSocketConfiguration implements WebSocketConfigurer {

    private final PriceWebSocketHandler priceWebSocketHandler;

    /**
     * Spring injects the handler through this constructor, so a PriceWebSocketHandler bean must
     * exist in the context or startup fails.
     */
    public WebSocketConfiguration(PriceWebSocketHandler priceWebSocketHandler) {
        this.priceWebSocketHandler = priceWebSocketHandler;
    }

    @Override
    public void registerWebSocketHandlers(WebSocketHandlerRegistry registry) {
        // Spring calls this once at startup; the handler gets every session on this path.
        registry.addHandler(priceWebSocketHandler, "prices");
    }
}
