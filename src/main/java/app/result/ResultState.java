package app.result;

/**
 * The state handed to a {@link app.server.ResultHandler}.
 */
public class ResultState {
}
