/*
 * Checks that both filter kinds from BloomFilterFactory report an added key as present and a key
 * never added as absent.
 */
package bloom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.hutool.bloomfilter.BitMapBloomFilter;
import cn.hutool.bloomfilter.BitSetBloomFilter;

import org.junit.Test;

public class BloomFilterFactoryTest {

    @Test
    public void bothFiltersKnowWhatWasAdded() {
        BitMapBloomFilter bitMap = BloomFilterFactory.createBitMapFilter(10);
        bitMap.add("book-1");
        assertTrue(bitMap.contains("book-1"));
        // The miss is asserted outright, so a false positive for this key at these sizes would
        // fail the test.
        assertFalse(bitMap.contains("book-2"));

        BitSetBloomFilter bitSet = BloomFilterFactory.createBitSetFilter(1000, 100, 3);
        bitSet.add("book-1");
        assertTrue(bitSet.contains("book-1"));
        assertFalse(bitSet.contains("book-2"));
    }
}
