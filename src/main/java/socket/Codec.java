package socket;

/**
 * 类名:  Codec <br>
 * 类描述: 编解码器. <br>
 */
public interface Codec<T> extends Encoder<T>, Decoder<T> {
}
