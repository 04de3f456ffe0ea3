package com.fentera.GameEngine;

public class SocoCRC {
    /**
     * The table, provided as an array of 256 Integers.
     */
    public static int[] Table;

    /**
     * Reflected CRC-32 table with polynomial 0xEDB88320; the digest of "123456789" is 0xCBF43926.
     */
    static
    {
        Table = new int[256];
        int crc;
        for (int i = 0; i < 256; i++) {
            crc = i;
            for (int j = 8; j > 0; j--) {
                if ((crc & 1) == 1)
                    crc = (crc >>> 1) ^ 0xedb88320;
                else
                    crc >>>= 1;
            }
            Table[i] = crc;
        }
    }

    /**
     * Current CRC register value.
     */
    int _value = 0xffffffff;
    
    public int GetDigest()
    {
    	// The final inversion pairs with the 0xffffffff start value.
    	return ~_value;
    }
    
    /**
     * initializes the calculation.
     */
    public void Init()
    {
        _value = 0xffffffff;
    }

    /**
     * updates the crc with the given array of bytes.
     */
    public void Update(byte[] buffer) {
        for (int i = 0, n = buffer.length; i < n; ++i)
            _value = Table[(_value ^ buffer[i]) & 0xff] ^ (_value >>> 8);
    }

    /**
     * updates the crc with the given array of bytes.
     */
    public void Update(byte[] buffer, int index, int count) {
        // index + count must stay within the buffer.
        for (int i = 0, n = count; i < n; ++i)
            _value = Table[(_value ^ buffer[index + i]) & 0xff] ^ (_value >>> 8);
    }

    /**
     * updates the crc with the given integer, which represents a byte value.
     */
    public void UpdateByte(int b) {
        // Only the low 8 bits of b are used.
        _value = Table[(_value ^ b) & 0xff] ^ (_value >>> 8);
    }
 

	
}
