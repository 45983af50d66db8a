/*
 * Converts Serializable objects to and from byte arrays with Java object streams over in-memory
 * buffers. Failures are logged under TAG and their stack traces printed instead of being thrown,
 * so callers see null from deserialize or an empty array from serialize.
 */
package com.dorvotro.iotms.utils;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializationUtils {
    private static final String TAG = "SerializationUtils";

    public static Serializable deserialize(byte[] bytes) {
        Object obj = null;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(byteArrayInputStream);
            // Any exception here, including a class that cannot be found or a corrupt stream,
            // leaves obj null.
            obj = ois.readObject();
            byteArrayInputStream.close();
            ois.close();
        } catch (Exception e) {
            Log.e(TAG, "deserialize exception = " + e.getMessage());
            e.printStackTrace();
        }
        // The instanceof test also rejects null, so a failed read and a non-Serializable result
        // both return null.
        if (obj instanceof Serializable) {
            return ((Serializable) obj);
        } else {
            return null;
        }
    }

    public static byte[] serialize(Serializable serializable) {
        // Starts as an empty array so a failed write returns length 0 rather than null.
        byte[] bytes = new byte[0];
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(byteArrayOutputStream);
            oos.writeObject(serializable);
            bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            oos.close();
        } catch (Exception e) {
            Log.e(TAG, "serialize exception = " + e.getMessage());
            e.printStackTrace();
        }
        return bytes;
    }
}
