/*
 * Copies array1 and then array2 into a new array of the given length. That length must be at least
 * the sum of both lengths.
 */
package com.draralor.utils;

public abstract class ArrayUtils {
	
	  public static byte[] add(byte[] array1, byte[] array2, int length) {
		  byte[] array = new byte[length];
		  
		  for(int i = 0; i < array1.length; i++) {
			  array[i]= array1[i];
		  }
		  
		  for(int i = 0; i < array2.length; i++) {
			  array[array1.length + i]= array2[i];
		  }
		  
		  return array;
	  } 

}
