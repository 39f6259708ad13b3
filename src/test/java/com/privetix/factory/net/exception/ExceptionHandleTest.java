/*
 * Checks how ExceptionHandle.handleException maps each kind of failure to a ResponseThrowable code
 * and message. It covers HTTP errors with JSON and HTML bodies, the two SSL exception types, and
 * the server and API exceptions, which keep their own code and message.
 */
package com.privetix.factory.net.exception;

import static org.junit.Assert.assertEquals;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class ExceptionHandleTest {

    @Test
    public void mapsEachFailureToItsCodeAndMessage() {
        ResponseBody body = ResponseBody.create(MediaType.get("application/json"), "{\"errMsg\":\"维护中\"}");
        // For a 503 with a JSON body, the message comes from the body's errMsg field.
        ResponseThrowable http = ExceptionHandle.handleException(new HttpException(Response.error(503, body)));
        assertEquals(ERROR.HTTP_ERROR, http.code);
        assertEquals("维护中", http.message);
        ResponseBody page = ResponseBody.create(MediaType.get("text/html"), "<html>502 Bad Gateway</html>");
        // A body that is not JSON still gives HTTP_ERROR, so parsing the error page does not throw
        // out of the handler.
        assertEquals(ERROR.HTTP_ERROR, ExceptionHandle.handleException(new HttpException(Response.error(502, page))).code);

        // the handshake failure is checked before its parent type
        assertEquals(ERROR.SSL_ERROR, ExceptionHandle.handleException(new SSLHandshakeException("x")).code);
        // A plain SSLException, unlike its handshake subtype, maps to TIMEOUT_ERROR.
        assertEquals(ERROR.TIMEOUT_ERROR, ExceptionHandle.handleException(new SSLException("x")).code);

        ServerException server = new ServerException();
        server.code = 42;
        server.message = "bad";
        // The server exception's own code 42 and message are copied unchanged.
        ResponseThrowable fromServer = ExceptionHandle.handleException(server);
        assertEquals(42, fromServer.code);
        assertEquals("bad", fromServer.message);

        // An ApiException keeps its code 99 and message as well.
        ResponseThrowable api = ExceptionHandle.handleException(new ApiException(99, "未登录"));
        assertEquals(99, api.code);
        assertEquals("未登录", api.message);
    }
}
