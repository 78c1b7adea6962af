package longset;

/**
 * 类名:  LongSet <br>
 * 类描述: long整形set集合. <br>
 */
public interface LongSet {


    /**
     * Interface fields are implicitly public static final.
     */
    int SMALL_CAPACITY = 32;


    int LARGE_CAPACITY = 64;


    /**
     * 添加元素.
     */
    void add(long element);


    /**
     * 移出元素.
     */
    void remove(long element);


    /**
     * 判断元素是否存在.
     */
    boolean contains(long element);
}
