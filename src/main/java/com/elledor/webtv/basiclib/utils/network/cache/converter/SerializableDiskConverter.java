package com.elledor.webtv.basiclib.utils.network.cache.converter;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 磁盘缓存转换器：以Java序列化读写缓存数据
 */
public class SerializableDiskConverter {

    public Object load(InputStream source) {
        try (ObjectInputStream in = new ObjectInputStream(source)) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean writer(OutputStream sink, Object data) {
        try (ObjectOutputStream out = new ObjectOutputStream(sink)) {
            out.writeObject(data);
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
