/*
 * Holds fixed integer sets for each of twelve levels, in three colours: red, blue and yellow. Sets
 * written as literals are complete at declaration, and the others get only their size there. A
 * static initializer fills in those sized sets when the class loads. Each getter picks one
 * colour's array by level number and copies it into a new list of boxed integers. The getters
 * depend on the initializer having run first, which class loading ensures.
 */
package com.abc.utils;

import java.util.ArrayList;

public class GameIndex {

	/**
	 * The red arrays and most of the blue ones are only sized here, and the static block below
	 * fills them. Their length sets how many values each level gets.
	 */
	public static int[] RedArray_Lv1 = new int[20];
	public static int[] BlueArray_Lv1= new int[10];
	/**
	 * Arrays written as literals are final at declaration, and the static block never writes to
	 * them.
	 */
	public static int[] YellowArray_Lv1 = {6, 7, 8, 11, 12, 13} ;
	
	public static int[] RedArray_Lv2 = new int[12];
	public static int[] BlueArray_Lv2 = {2, 3, 6, 7};
	public static int[] YellowArray_Lv2 = {8, 9, 10, 11};
	
	public static int[] RedArray_Lv3 = new int[16];
	public static int[] BlueArray_Lv3 = new int[3];
	public static int[] YellowArray_Lv3 = {13, 14, 15};
	
	public static int[] RedArray_Lv4 = new int[14];
	public static int[] BlueArray_Lv4 = new int[3];
	public static int[] YellowArray_Lv4 = {9, 11, 13};
	
	public static int[] RedArray_Lv5 = new int[16];
	public static int[] BlueArray_Lv5 = {9, 11, 13, 15};
	public static int[] YellowArray_Lv5 = {6, 10, 14};
	
	public static int[] RedArray_Lv6 = new int[14];
	public static int[] BlueArray_Lv6 = {3, 4, 7, 8};
	public static int[] YellowArray_Lv6 = {5, 6, 9, 10};
	
	public static int[] RedArray_Lv7 = new int[12];
	public static int[] BlueArray_Lv7 = {3, 4, 5, 6, 7, 8};
	public static int[] YellowArray_Lv7 = {9 ,10, 11};

	public static int[] RedArray_Lv8 = new int[13];
	public static int[] BlueArray_Lv8 = {3, 4, 5, 6, 7, 8, 9, 10};
	public static int[] YellowArray_Lv8 = {9 ,10, 11, 12};
	
	public static int[] RedArray_Lv9 = new int[13];
	public static int[] BlueArray_Lv9 = new int[9];
	public static int[] YellowArray_Lv9 = {9 ,10, 11, 12};
	
	public static int[] RedArray_Lv10 = new int[16];
	public static int[] BlueArray_Lv10 = new int[8];
	public static int[] YellowArray_Lv10 = {4, 5, 6, 7, 12, 13, 14, 15};
	
	public static int[] RedArray_Lv11 = new int[13];
	public static int[] BlueArray_Lv11 = new int[7];
	public static int[] YellowArray_Lv11 = {1, 3, 5, 7, 9, 11};
	
	public static int[] RedArray_Lv12 = new int[14];
	public static int[] BlueArray_Lv12 = new int[8];
	public static int[] YellowArray_Lv12 = {8, 9, 10, 11, 12, 13};
	
	
	
	static{
		//RedArray_Lv1
		for(int i = 1; i < RedArray_Lv1.length; i++){
			// Each loop here starts at 1, so slot 0 keeps Java's default of 0. A red array of
			// length n therefore ends up holding 0 to n-1, as in 0..19 for this length of 20.
			RedArray_Lv1[i] = i;
		}
		
		//BlueArray_Lv1: 0, 1..4, 15..19
		for(int i = 1, j = 1; i < BlueArray_Lv1.length; i++){
			// j counts 1 to 4 in the first four slots, then jumps to 15 and keeps counting up to
			// fill the remaining five.
			if(j == 5){
				j = 15;
			}
			BlueArray_Lv1[i] = j++;
		}
		
		//---------------------------------------
		//RedArray_Lv2
		for(int i = 1; i < RedArray_Lv2.length; i++){
			RedArray_Lv2[i] = i;
		}
		
		//---------------------------------------
		for(int i = 1; i < RedArray_Lv3.length; i++){
			RedArray_Lv3[i] = i;
		}
		
		for(int i = 1; i < BlueArray_Lv3.length; i++){
			// With length 3, the result is 0, 1, 2.
			BlueArray_Lv3[i] = i;
		}
		
		//---------------------------------------
		for(int i = 1; i < RedArray_Lv4.length; i++){
			RedArray_Lv4[i] = i;
		}
		
		for(int i = 1, j = 2; i < BlueArray_Lv4.length; i++, j+=2){
			// j starts at 2 and steps by 2, so the three slots hold 0, 2, 4.
			BlueArray_Lv4[i] = j;
		}
		
		//---------------------------------------
	for(int i = 1; i < RedArray_Lv5.length; i++){
		RedArray_Lv5[i] = i;
	}	
	
	//---------------------------------------
    for(int i = 1; i < RedArray_Lv6.length; i++){
    	RedArray_Lv6[i] = i;
    }
    
  //---------------------------------------- 
    for(int i = 1; i < RedArray_Lv7.length; i++){
    	RedArray_Lv7[i] = i;
    }
	
  //----------------------------------------
    for(int i = 1; i < RedArray_Lv8.length; i++){
    	RedArray_Lv8[i] = i;
    }
    
    //----------------------------------------
    for(int i = 1; i < RedArray_Lv9.length; i++){
    	RedArray_Lv9[i] = i;
    }
    for(int i = 1, j = 1; i < BlueArray_Lv9.length; i++, j++){
    	// i and j stay equal, so the nine slots hold 0 to 8.
    	BlueArray_Lv9[i] = j;
    }
    
    //----------------------------------------
    for(int i = 1; i < RedArray_Lv10.length; i++){
    	RedArray_Lv10[i] = i;
    }
    
    // 0, 1..3, 8..11
    for(int i = 1; i < BlueArray_Lv10.length; i++){
    	// Indices below 4 keep their own value, and later ones are shifted by 4. For example, i=3
    	// gives 3, i=4 gives 8 and i=7 gives 11.
    	BlueArray_Lv10[i] = i < 4 ? i : i + 4;
    }
    
    //---------------------------------------
    for(int i = 1; i < RedArray_Lv11.length; i++){
    	RedArray_Lv11[i] = i;
    }
    
    for(int i = 1, j = 1; i < BlueArray_Lv11.length; i++, j++){
    	// Shifting left by one doubles j, so the seven slots hold 0, 2, 4, 6, 8, 10, 12.
    	BlueArray_Lv11[i] = j << 1;
    }
    
    //----------------------------------------
    for(int i = 1; i < RedArray_Lv12.length; i++){
    	RedArray_Lv12[i] = i;
    }
    
    for(int i = 1; i < BlueArray_Lv12.length; i++){
    	// With length 8, the result is 0 to 7.
    	BlueArray_Lv12[i] = i;
    }

	}
	
	public static ArrayList<Integer> blueIntegers = new ArrayList<Integer>();
	public static ArrayList<Integer> yellowIntegers = new ArrayList<Integer>();

	/**
	 * Returns the red values for levels 1 to 12. The caller receives a new list each call, so
	 * adding to it or removing from it leaves the red arrays themselves unchanged.
	 */
	public static ArrayList<Integer> getRedIntegers(int level){
		ArrayList<Integer> integers = new ArrayList<Integer>();
		// An empty default means any level outside 1 to 12 matches no case and yields an empty
		// list instead of an error.
		int[] array = new int[0];
		switch(level){
		case 1:
			array = RedArray_Lv1;
			break;
		case 2:
			array = RedArray_Lv2;
			break;
		case 3:
			array = RedArray_Lv3;
			break;
		case 4:
			array = RedArray_Lv4;
			break;
		case 5:
			array = RedArray_Lv5;
			break;
		case 6:
			array = RedArray_Lv6;
			break;
		case 7:
			array = RedArray_Lv7;
			break;
		case 8:
			array = RedArray_Lv8;
			break;
		case 9:
			array = RedArray_Lv9;
			break;
		case 10:
			array = RedArray_Lv10;
			break;
		case 11:
			array = RedArray_Lv11;
			break;
		case 12:
			array = RedArray_Lv12;
			break;
		}
		// Autoboxing turns each int into an Integer as it is appended, and the list keeps the
		// array's order.
		for(int i = 0; i < array.length; i++){
			integers.add(array[i]);
		}
		return integers;
	}
	
	/**
	 * Works like getRedIntegers but over the blue arrays. An unknown level also yields an empty
	 * list.
	 */
	public static ArrayList<Integer> getBlueIntegers(int level){
		ArrayList<Integer> integers = new ArrayList<Integer>();
		int[] array = new int[0];
		switch(level){
		case 1:
			array = BlueArray_Lv1;
			break;
		case 2:
			array = BlueArray_Lv2;
			break;
		case 3:
			array = BlueArray_Lv3;
			break;
		case 4:
			array = BlueArray_Lv4;
			break;
		case 5:
			array = BlueArray_Lv5;
			break;
		case 6:
			array = BlueArray_Lv6;
			break;
		case 7:
			array = BlueArray_Lv7;
			break;
		case 8:
			array = BlueArray_Lv8;
			break;
		case 9:
			array = BlueArray_Lv9;
			break;
		case 10:
			array = BlueArray_Lv10;
			break;
		case 11:
			array = BlueArray_Lv11;
			break;
		case 12:
			array = BlueArray_Lv12;
			break;
		}
		for(int i = 0; i < array.length; i++){
			integers.add(array[i]);
		}
		return integers;
	}

	/**
	 * Works like getRedIntegers but over the yellow literal arrays. An unknown level also yields
	 * an empty list.
	 */
	public static ArrayList<Integer> getYellowIntegers(int level){
		ArrayList<Integer> integers = new ArrayList<Integer>();
		int[] array = new int[0];
		switch(level){
		case 1:
			array = YellowArray_Lv1;
			break;
		case 2:
			array = YellowArray_Lv2;
			break;
		case 3:
			array = YellowArray_Lv3;
			break;
		case 4:
			array = YellowArray_Lv4;
			break;
		case 5:
			array = YellowArray_Lv5;
			break;
		case 6:
			array = YellowArray_Lv6;
			break;
		case 7:
			array = YellowArray_Lv7;
			break;
		case 8:
			array = YellowArray_Lv8;
			break;
		case 9:
			array = YellowArray_Lv9;
			break;
		case 10:
			array = YellowArray_Lv10;
			break;
		case 11:
			array = YellowArray_Lv11;
			break;
		case 12:
			array = YellowArray_Lv12;
			break;
		}
		for(int i = 0; i < array.length; i++){
			integers.add(array[i]);
		}
		return integers;
	}
	
}
