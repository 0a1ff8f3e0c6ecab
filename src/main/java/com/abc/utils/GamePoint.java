/*
 * Builds one fixed list of points per level, each coordinate stored as a fraction that is later
 * scaled to absolute coordinates. Each setPoint_Level_N method creates a new WYPointList on every
 * call and appends hard-coded points, mostly grouped in columns of equal x listed from larger to
 * smaller y. Nothing is shared between the methods or between calls. changePoint turns one such
 * fractional point into absolute coordinates by multiplying x by a width and y by a height.
 */
package com.abc.utils;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYPointList;
import com.wiyun.engine.types.WYSize;

public class GamePoint {
	/**
	 * Returns 20 points: four columns (x factors 357, 262, 166, 71) of five rows each (y factors
	 * 522, 428, 335, 238, 144). The order of the addPoint calls fixes each point's index in the
	 * returned list.
	 */
	public static WYPointList setPoint_Level_1(){
		WYPointList  curve = new WYPointList();
		// Horizontal factor, x = value*k: 357*0.00208 = 0.74256 and 71*0.00208 = 0.14768, so every
		// x here falls between about 0.15 and 0.74.
		float k = 0.00208f;
		// Vertical factor, y = value/800: 522*w = 0.6525 and 144*w = 0.18. k and w are redeclared
		// with the same values in every level method.
		float w = 1.0f/800.0f;

		curve.addPoint(357*k, 522*w);
		curve.addPoint(357*k, 428*w);
		curve.addPoint(357*k, 335*w);
		curve.addPoint(357*k, 238*w);
		curve.addPoint(357*k, 144*w);
		
		curve.addPoint(262*k, 522*w);
		curve.addPoint(262*k, 428*w);
		curve.addPoint(262*k, 335*w);
		curve.addPoint(262*k, 238*w);
		curve.addPoint(262*k, 144*w);
		
		curve.addPoint(166*k, 522*w);
		curve.addPoint(166*k, 428*w);
		curve.addPoint(166*k, 335*w);
		curve.addPoint(166*k, 238*w);
		curve.addPoint(166*k, 144*w);
		
		curve.addPoint(71*k, 522*w);
		curve.addPoint(71*k, 428*w);
		curve.addPoint(71*k, 335*w);
		curve.addPoint(71*k, 238*w);
		curve.addPoint(71*k, 144*w);
		return curve;
	}

	/**
	 * 12 points: three columns (357, 264, 72) of four rows. Row 335 from level 1 is left out, and
	 * the x factors differ slightly from level 1's.
	 */
	public static WYPointList setPoint_Level_2(){
		WYPointList  curve = new WYPointList();
		float k = 0.00208f;
		float w = 1.0f/800.0f;
		
		curve.addPoint(357*k, 523*w);
		curve.addPoint(357*k, 428*w);
		curve.addPoint(357*k, 237*w);
		curve.addPoint(357*k, 143*w);
		
		curve.addPoint(264*k, 523*w);
		curve.addPoint(264*k, 428*w);
		curve.addPoint(264*k, 237*w);
		curve.addPoint(264*k, 143*w);
		
		curve.addPoint(72*k, 523*w);
		curve.addPoint(72*k, 428*w);
		curve.addPoint(72*k, 237*w);
		curve.addPoint(72*k, 143*w);
		return curve;
	}

	/**
	 * 16 points: the level-1 grid without its four corners. The outer columns 357 and 71 keep only
	 * rows 428, 335 and 238, while the inner two keep all five rows.
	 */
	public static WYPointList setPoint_Level_3(){
		WYPointList  curve = new WYPointList();
		float k = 0.00208f;
		float w = 1.0f/800.0f;
		
		curve.addPoint(357*k, 428*w);
		curve.addPoint(357*k, 335*w);
		curve.addPoint(357*k, 238*w);
		
		curve.addPoint(262*k, 522*w);
		curve.addPoint(262*k, 428*w);
		curve.addPoint(262*k, 335*w);
		curve.addPoint(262*k, 238*w);
		curve.addPoint(262*k, 144*w);
		
		curve.addPoint(166*k, 522*w);
		curve.addPoint(166*k, 428*w);
		curve.addPoint(166*k, 335*w);
		curve.addPoint(166*k, 238*w);
		curve.addPoint(166*k, 144*w);
		
		curve.addPoint(71*k, 428*w);
		curve.addPoint(71*k, 335*w);
		curve.addPoint(71*k, 238*w);
		return curve;
	}

	/**
	 * 14 points: both outer columns are full with five rows, and the inner columns 262 and 166
	 * have only rows 428 and 238.
	 */
	public static WYPointList setPoint_Level_4(){
		WYPointList  curve = new WYPointList();
		float k = 0.00208f;
		float w = 1.0f/800.0f;
		
		
		curve.addPoint(357*k, 522*w);
		curve.addPoint(357*k, 428*w);
		curve.addPoint(357*k, 335*w);
		curve.addPoint(357*k, 238*w);
		curve.addPoint(357*k, 144*w);
		
		curve.addPoint(262*k, 428*w);
		curve.addPoint(262*k, 238*w);
		
		curve.addPoint(166*k, 428*w);
		curve.addPoint(166*k, 238*w);
		
		curve.addPoint(71*k, 522*w);
		curve.addPoint(71*k, 428*w);
		curve.addPoint(71*k, 335*w);
		curve.addPoint(71*k, 238*w);
		curve.addPoint(71*k, 144*w);
		return curve;
	}

	/**
	 * 16 points: columns 357 and 166 are full, column 262 has rows 522, 335 and 144, and column 71
	 * has rows 428, 335 and 238.
	 */
	public static WYPointList setPoint_Level_5(){
		WYPointList  curve = new WYPointList();
		float k = 0.00208f;
		float w = 1.0f/800.0f;
		

		curve.addPoint(357*k, 522*w);
		curve.addPoint(357*k, 428*w);
		curve.addPoint(357*k, 335*w);
		curve.addPoint(357*k, 238*w);
		curve.addPoint(357*k, 144*w);
		
		curve.addPoint(262*k, 522*w);
		curve.addPoint(262*k, 335*w);
		curve.addPoint(262*k, 144*w);
		
		curve.addPoint(166*k, 522*w);
		curve.addPoint(166*k, 428*w);
		curve.addPoint(166*k, 335*w);
		curve.addPoint(166*k, 238*w);
		curve.addPoint(166*k, 144*w);
		
		curve.addPoint(71*k, 428*w);
		curve.addPoint(71*k, 335*w);
		curve.addPoint(71*k, 238*w);
		return curve;
	}

	/**
	 * 14 points: like level 3, but the inner columns skip row 335, giving 3, 4, 4 and 3 points per
	 * column.
	 */
	public static WYPointList setPoint_Level_6(){
		WYPointList  curve = new WYPointList();
		float k = 0.00208f;
		float w = 1.0f/800.0f;
		
		
		curve.addPoint(357*k, 428*w);
		curve.addPoint(357*k, 335*w);
		curve.addPoint(357*k, 238*w);
		
		curve.addPoint(262*k, 522*w);
		curve.addPoint(262*k, 428*w);
		curve.addPoint(262*k, 238*w);
		curve.addPoint(262*k, 144*w);
		
		curve.addPoint(166*k, 522*w);
		curve.addPoint(166*k, 428*w);
		curve.addPoint(166*k, 238*w);
		curve.addPoint(166*k, 144*w);
		
		curve.addPoint(71*k, 428*w);
		curve.addPoint(71*k, 335*w);
		curve.addPoint(71*k, 238*w);
		return curve;
	}

	/**
	 * 12 points in a staggered layout: columns 348 and 171 use rows 456, 296 and 137, while
	 * columns 259 and 81 sit on the offset rows 537, 378 and 217.
	 */
	public static WYPointList setPoint_Level_7(){
		WYPointList  curve = new WYPointList();
		float k = 0.00208f;
		float w = 1.0f/800.0f;

		
		curve.addPoint(348*k, 456*w);
		curve.addPoint(348*k, 296*w);
		curve.addPoint(348*k, 137*w);
		
		curve.addPoint(259*k, 537*w);
		curve.addPoint(259*k, 378*w);
		curve.addPoint(259*k, 217*w);
		
		curve.addPoint(171*k, 456*w);
		curve.addPoint(171*k, 296*w);
		curve.addPoint(171*k, 137*w);
		
		curve.addPoint(81*k, 537*w);
		curve.addPoint(81*k, 378*w);
		curve.addPoint(81*k, 217*w);
		
		return curve;
	}

	/**
	 * 13 points in columns of 3, 4, 4 and 2 with row spacing that differs per column; for example,
	 * column 171 steps down by 107 from 500 to 179.
	 */
	public static WYPointList setPoint_Level_8(){
		WYPointList  curve = new WYPointList();
		float k = 0.00208f;
		float w = 1.0f/800.0f;

		
		
		curve.addPoint(349*k, 488*w);
		curve.addPoint(349*k, 340*w);
		curve.addPoint(349*k, 192*w);
		
		curve.addPoint(260*k, 534*w);
		curve.addPoint(260*k, 439*w);
		curve.addPoint(260*k, 238*w);
		curve.addPoint(260*k, 139*w);
		
		curve.addPoint(171*k, 500*w);
		curve.addPoint(171*k, 393*w);
		curve.addPoint(171*k, 286*w);
		curve.addPoint(171*k, 179*w);
		
		curve.addPoint(81*k, 436*w);
		curve.addPoint(81*k, 238*w);
		
		return curve;
	}

	/**
	 * 13 points: a 3x3 block (x 348, 213, 80; y 433, 333, 233) added column by column, then two
	 * points above it and two below it at x 257 and 167. Index order therefore gives the block
	 * first.
	 */
	public static WYPointList setPoint_Level_9(){
		WYPointList  curve = new WYPointList();
		float k = 0.00208f;
		float w = 1.0f/800.0f;
		
		
		curve.addPoint(348*k, 433*w);
		curve.addPoint(348*k, 333*w);
		curve.addPoint(348*k, 233*w);
		
		curve.addPoint(213*k, 433*w);
		curve.addPoint(213*k, 333*w);
		curve.addPoint(213*k, 233*w);
		
		curve.addPoint(80*k, 433*w);
		curve.addPoint(80*k, 333*w);
		curve.addPoint(80*k, 233*w);
				
		curve.addPoint(257*k, 532*w);
		
		curve.addPoint(167*k, 532*w);
		
		curve.addPoint(257*k, 140*w);
		
		curve.addPoint(167*k, 140*w);
		
		
		return curve;
	}

	/**
	 * 16 points: four columns at x 344, 254, 164 and 74 on rows spaced 100 apart from 537 to 137.
	 * Each column skips exactly one row, 237 or 437.
	 */
	public static WYPointList setPoint_Level_10(){
		WYPointList  curve = new WYPointList();
		float k = 0.00208f;
		float w = 1.0f/800.0f;

		
		curve.addPoint(344*k, 537*w);
		curve.addPoint(344*k, 437*w);
		curve.addPoint(344*k, 337*w);
		curve.addPoint(344*k, 137*w);
		
		curve.addPoint(254*k, 537*w);
		curve.addPoint(254*k, 337*w);
		curve.addPoint(254*k, 237*w);
		curve.addPoint(254*k, 137*w);
		
		curve.addPoint(164*k, 537*w);
		curve.addPoint(164*k, 437*w);
		curve.addPoint(164*k, 337*w);
		curve.addPoint(164*k, 137*w);
		
		curve.addPoint(74*k, 537*w);
		curve.addPoint(74*k, 337*w);
		curve.addPoint(74*k, 237*w);
		curve.addPoint(74*k, 137*w);
		
		return curve;
	}

	/**
	 * 13 points added row by row rather than by column. Rows 534, 334 and 134 hold three points
	 * each (x 318, 209, 100), and rows 435 and 235 hold two each (x 264, 164).
	 */
	public static WYPointList setPoint_Level_11(){
		WYPointList  curve = new WYPointList();
		float k = 0.00208f;
		float w = 1.0f/800.0f;

		
		curve.addPoint(318*k, 534*w);
		curve.addPoint(209*k, 534*w);
		curve.addPoint(100*k, 534*w);
		
		curve.addPoint(264*k, 435*w);
		curve.addPoint(164*k, 435*w);
		
		curve.addPoint(318*k, 334*w);
		curve.addPoint(209*k, 334*w);
		curve.addPoint(100*k, 334*w);
		
		curve.addPoint(264*k, 235*w);
		curve.addPoint(164*k, 235*w);
		
		curve.addPoint(318*k, 134*w);
		curve.addPoint(209*k, 134*w);
		curve.addPoint(100*k, 134*w);
		
		return curve;
	}

	/**
	 * 14 points: column 344 is full from 537 to 137, the inner columns span rows 437 to 237, and
	 * column 74 has only rows 537, 337 and 137.
	 */
	public static WYPointList setPoint_Level_12(){
		WYPointList  curve = new WYPointList();
		float k = 0.00208f;
		float w = 1.0f/800.0f;

		
		
		curve.addPoint(344*k, 537*w);
		curve.addPoint(344*k, 437*w);
		curve.addPoint(344*k, 337*w);
		curve.addPoint(344*k, 237*w);
		curve.addPoint(344*k, 137*w);
		
		curve.addPoint(254*k, 437*w);
		curve.addPoint(254*k, 337*w);
		curve.addPoint(254*k, 237*w);
				
		curve.addPoint(164*k, 437*w);
		curve.addPoint(164*k, 337*w);
		curve.addPoint(164*k, 237*w);
				
		curve.addPoint(74*k, 537*w);
		curve.addPoint(74*k, 337*w);
		curve.addPoint(74*k, 137*w);
		return curve;
	}
	
	
	/**
	 * Returns a new point with x multiplied by s.width and y by s.height. For example, (0.74256,
	 * 0.6525) with a 200x400 size gives about (148.5, 261).
	 */
	public static WYPoint changePoint(WYPoint p, WYSize s){
		return WYPoint.make(p.x*s.width, p.y*s.height);
	}
}
