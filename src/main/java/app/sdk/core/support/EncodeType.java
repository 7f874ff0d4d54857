/*
 * Selects the direction of CodecUtils.encrypt: Encode encrypts, Decode decrypts.
 */
package app.sdk.core.support;

public enum EncodeType {
    Encode, Decode
}
