package com.telravio.dc.internal.util;

/// <p>Utility methods for Byte arrays</p>
public class ByteArrayUtil
{
    ///The constant for indicating big endian mode
    public static final short BIG_ENDIAN         = 0;
    ///The constant for indicating little endian mode
    public static final short LITTLE_ENDIAN      = 1;

    ///Hex char mapping table
    private final static char[] hexChar = {'0', '1', '2', '3', '4', '5', '6', '7', 
                                  '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'}; 

    ///Convert a hex string into a byte array of values.
    ///@param hexStr string to convert
    ///@return byte equivalent
    public static final byte[] hexStringToByteArray(String hexStr)
    {
        // The input must have an even length, because each output byte takes two characters. An
        // empty string gives an empty array.
        byte[] result = new byte[hexStr.length()/2];
        int len = hexStr.length();
        int i = 0;
        int j = 0;
        while (i < len) 
        {
            // The first character of each pair is the high nibble, so "7f" gives 0x7F and "A0"
            // gives (byte)-96.
            result[j] = hexCharsToByte(hexStr.charAt(i), hexStr.charAt(i + 1));
            i += 2;
            j++;
        }
        return result;    
    }

    ///Converts two characters from a hex string to a single byte.
    ///@param digit1 First digit
    ///@param digit2 Second digit
    ///@return Byte equivalent
    public static final byte hexCharsToByte(char digit1, char digit2) 
    {
        // digit1 is shifted into the high nibble. The mask keeps only the low 8 bits before the
        // narrowing cast.
        return (byte)((getHexValue(digit1) << 4 | getHexValue(digit2)) & 0x00FF);
    }

    ///Convert a single char hex digit to an int;
    ///@param digit Hex character upper or lower case
    ///@return The int value of the hex character
    private static int getHexValue(char digit)
    {
        // Upper and lower case are both accepted. Any other character throws the unchecked
        // NumberFormatException, which passes out through every public caller.
        if (digit >= '0' && digit <= '9')
            return digit - '0';

        else if (digit >= 'A' && digit <= 'F')
            return 10 + (digit - 'A');

        else if (digit >= 'a' && digit <= 'f')
            return 10 + (digit - 'a');

        else
        {
            throw new NumberFormatException("Invalid hex digit: " + digit);
        }
    }

    ///Convert a byte string to a hex string of values.
    ///@param bytes byte sequence to convert to hex string
    ///@return String containing the hex form of the input byte array.
    public static final String toHexString(byte[] bytes)
    {
        // A right shift on a negative byte sign-extends, so the 0x000F mask is what keeps the
        // index within 0..15. For example, (byte)0xAB shifted gives -6, and the mask turns that
        // into 0xA. The output is uppercase with two characters per byte, and an empty array gives
        // "".
        StringBuffer buffer = new StringBuffer(bytes.length*2);
        for (int i = 0; i < bytes.length; i++)
            buffer.append(hexChar[(bytes[i]>>4)&0x000F]).append(hexChar[bytes[i]&0x000F]);
        return buffer.toString();
    }

    ///Convert bytes to hexadecimal format.  Each byte is a escape character, '\' followed
    ///by hexadecimal digits.
    ///@param bytes byte sequence to convert to hex string
    ///@return String containing the hex form of the input byte array.
    public static final String toEscapedHexString(byte[] bytes)
    {
        // Each byte takes three characters, so {0x1F, 0x00} gives \1F\00 with literal backslashes.
        StringBuffer buffer = new StringBuffer(bytes.length*3);
        for (int i = 0; i < bytes.length; i++)
        {
            buffer.append('\\').append(hexChar[(bytes[i]>>4)&0x000F]).append(hexChar[bytes[i]&0x000F]);
        }
        return buffer.toString();
    }

    ///<p>Converts a sequence of bytes into a long value in the specified byte order (
    ///"endianess").
    /// x.put( (byte)0x01 );
    /// x.put( (byte)0x02 );
    /// x.put( (byte)0x03 );
    /// x.put( (byte)0x04 );
    /// x.put( (byte)0x05 );
    /// x.put( (byte)0x06 );
    /// x.put( (byte)0x07 );
    /// x.put( (byte)0x08 );
    /// ByteArrayUtil.longValue( x.array(), 0, 8, false ) == 0x0807060504030201
    /// ByteArrayUtil.longValue( x.array(), 0, 8, true )  == 0x0102030405060708
    /// ByteArrayUtil.longValue( x.array(), 8, 8, false ) throws an IllegalArgumentException
    /// ByteArrayUtil.longValue( x.array(), 0, 9, false ) throws an IllegalArgumentException
    /// </p>
    ///@param value the byte array to read from
    ///@param beginIndex the index of the first byte to convert
    ///@param length the number of bytes (≤ 8) to use starting at the specified beginning byte
    ///              index.  Note that if this is < 8, it will not be sign extended.
    ///@param bigEndian <code>true</code> if the bytes in the array should be converted in big endian
    ///                 format.
    ///@return the value stored in the byte array in a long
    ///@throws IllegalArgumentException if the length is > 8 or the byte array in too short.
    public static final long longValue(byte[] value, int beginIndex, int length, boolean bigEndian)
    {
        // More than 8 bytes would push the earliest bytes out of the 64-bit result.
        if (length > 8)
            throw new IllegalArgumentException("length argument (" + length + ") cannot be greater than 8");

        // This check runs before any array access, so a too-short array fails with this message
        // instead of an index exception.
        if (value.length < (beginIndex + length))
            throw new IllegalArgumentException("byte array too short for beginIndex " + beginIndex +
                                               ", length " + length);

        // A length of 0 returns 0. The & 0xff stops a negative byte from sign-extending and
        // setting every higher bit through the OR. Short reads are therefore zero-extended, so
        // {0xFF} gives 255, not -1.
        int hi = beginIndex + length;
        long answer = 0;
        // Big endian treats the first byte as most significant, so {0x01, 0x02} gives 0x0102.
        // Little endian walks backwards and gives 0x0201.
        if (bigEndian)
            for (int i = beginIndex; i < hi; i++)
                answer = (answer << 8) | ((long) value[i] & 0xff);

        else
            for (int i = hi-1; i >= beginIndex; i--)
                answer = (answer << 8) | ((long) value[i] & 0xff);

        return answer;
    }

    ///<p>Converts a long value into the specified byte order("endianess"), a byte array.
    /// </p>
    ///@param value the long value to convert.
    ///@param bigEndian <code>true</code> if the bytes in the array should be converted in big endian
    ///                 format.
    ///@return a byte array of length 8.
    public static final byte[] toByteArray(long value, boolean bigEndian)
    {
        // The result is always 8 bytes, whatever the magnitude of the value. Big endian puts the
        // least significant byte at index 7, so 0x0102 gives 00 00 00 00 00 00 01 02. Little
        // endian gives 02 01 00 00 00 00 00 00. This is the inverse of longValue with length 8 and
        // the same flag.
        byte[] answer = new byte[8];
        if (bigEndian)
        {
            for (int i = 0; i < 8; i++)
                answer[7-i] = (byte) ((value >> (i*8)) & 0xFF);
        }
        else
        {
            for (int i = 0; i < 8; i++)
                answer[i] = (byte) ((value >> (i*8)) & 0xFF);
        }
        return answer;
    }

    ///Deeply compares two byte arrays to ensure they contain the same elements.
    ///@param array1 First byte array
    ///@param array2 Second byte array
    ///@return True if both array elements are identical.
    public static final boolean deepEquals(byte[] array1, byte[] array2)
    {
        // simple heuristic of same lengths
        if (array1.length != array2.length)
            return false;

        // The length check above keeps every array2 index in bounds. A null argument throws
        // NullPointerException.
        for(int i = 0; i < array1.length; i++)
            if(array1[i] != array2[i])
                return false;

        return true;
    }
}
