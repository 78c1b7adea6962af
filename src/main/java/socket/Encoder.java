package socket;

import cn.hutool.socket.aio.AioSession;

import java.nio.ByteBuffer;

/**
 * 类名:  Encoder <br>
 * 类描述:  编码器接口. <br>
 */
public interface Encoder<T> {

    /**
     * 接收一个ByteBuffer和一个obj，根据实现自行转换，并写入到ByteBuffer中.
     */
    void encode(AioSession session, ByteBuffer buffer, T obj);
}
