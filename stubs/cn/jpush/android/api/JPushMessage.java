/*
 * Stand-in for JPush's alias/tag operation result (cn.jpush.android.api.JPushMessage), the
 * argument of JPushMessageReceiver.onAliasOperatorResult.
 */
package cn.jpush.android.api;

/**
 * No getters here, unlike JPush's getAlias, getErrorCode, getSequence.
 */
public class JPushMessage {
    private final String alias;
    private final int errorCode;
    private final int sequence;

    public JPushMessage(String alias, int errorCode, int sequence) {
        this.alias = alias;
        this.errorCode = errorCode;
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', errorCode=" + errorCode + ", sequence=" + sequence + "}";
    }
}
