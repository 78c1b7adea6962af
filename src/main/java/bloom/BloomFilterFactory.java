/*
 * Static factories pass their arguments straight to Hutool's two Bloom filter types: one built
 * from a single capacity, the other from a bit count, a hash count and a seed.
 */
package bloom;

import cn.hutool.bloomfilter.BitMapBloomFilter;
import cn.hutool.bloomfilter.BitSetBloomFilter;

/**
 * 类名:  BloomFilterFactory <br>
 * 类描述: 布隆过滤器工厂. <br>
 */
public class BloomFilterFactory {


    /**
     * 位图布隆过滤器
     */
    public static BitMapBloomFilter createBitMapFilter(int intCapacity) {
        return new BitMapBloomFilter(intCapacity);
    }

    /**
     * BitSet布隆过滤器
     */
    public static BitSetBloomFilter createBitSetFilter(int intM, int intK, int intSeed) {
        return new BitSetBloomFilter(intM, intK, intSeed);
    }


}
