package socket;

import cn.hutool.socket.aio.AioSession;

import java.nio.ByteBuffer;

/**
 * 类名:  Decoder <br>
 * 类描述: 解码器接口. <br>
 */
public interface Decoder<T> {
    /**
     * 接收一个session和一个收到的字节，根据实现自行转换.
     */
    T decode(AioSession session, ByteBuffer buffer);
}
