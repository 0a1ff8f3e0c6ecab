/*
 * Recomputes a three-way state code for maps 2 through 12 from shared static fields on App, and
 * writes each result back to a matching App.FLAG_STATE_MAP field. Every map follows the same rule:
 * 1 when its bought flag is set, otherwise 2 when AllMoney meets that map's threshold, otherwise
 * 3. Maps 7 to 12 also require a minimum AllStar. Nothing updates these states by itself, so make
 * must run again after money, stars or bought flags change.
 */
package com.abc.utils;

import com.lantavik.towerblock2.App;

public class StateCheck {

	/**
	 * Thresholds apply with >=, so reaching the exact amount already gives state 2. Maps 2 to 6
	 * need only money (6000, 9000, 12000, 15000, 30000).
	 */
	static public void make(){
		System.out.println("App.AllStar:" + App.AllStar);
		//状态逻辑判断
		if (App.FLAG_BOUGHT_MAP2) {
			App.FLAG_STATE_MAP2 = 1;
		} else {
			if (App.AllMoney >= 6000) {
				App.FLAG_STATE_MAP2 = 2;
			} else {
				App.FLAG_STATE_MAP2 = 3;
			}
		}
		if (App.FLAG_BOUGHT_MAP3) {
			App.FLAG_STATE_MAP3 = 1;
		} else {
			if (App.AllMoney >= 9000) {
				App.FLAG_STATE_MAP3 = 2;
			} else {
				App.FLAG_STATE_MAP3 = 3;
			}
		}
		if (App.FLAG_BOUGHT_MAP4) {
			App.FLAG_STATE_MAP4 = 1;
		} else {
			if (App.AllMoney >= 12000) {
				App.FLAG_STATE_MAP4 = 2;
			} else {
				App.FLAG_STATE_MAP4 = 3;
			}
		}
		if (App.FLAG_BOUGHT_MAP5) {
			App.FLAG_STATE_MAP5 = 1;
		} else {
			if (App.AllMoney >= 15000) {
				App.FLAG_STATE_MAP5 = 2;
			} else {
				App.FLAG_STATE_MAP5 = 3;
			}
		}
		if (App.FLAG_BOUGHT_MAP6) {
			App.FLAG_STATE_MAP6 = 1;
		} else {
			if (App.AllMoney >= 30000) {
				App.FLAG_STATE_MAP6 = 2;
			} else {
				App.FLAG_STATE_MAP6 = 3;
			}
		}
		
		// From here on, both conditions must hold. With AllMoney 25000 and AllStar 14, unbought
		// map 7 gets 2 (25000 >= 20000, 14 >= 13), but map 8 gets 3 because 25000 < 30000.
		if (App.FLAG_BOUGHT_MAP7) {
			App.FLAG_STATE_MAP7 = 1;
		} else {
			if (App.AllMoney >= 20000 && App.AllStar >= 13) {
				App.FLAG_STATE_MAP7 = 2;
			} else {
				App.FLAG_STATE_MAP7 = 3;
			}
		}
		if (App.FLAG_BOUGHT_MAP8) {
			App.FLAG_STATE_MAP8 = 1;
		} else {
			if (App.AllMoney >= 30000 && App.AllStar >= 15) {
				App.FLAG_STATE_MAP8 = 2;
			} else {
				App.FLAG_STATE_MAP8 = 3;
			}
		}
		if (App.FLAG_BOUGHT_MAP9) {
			App.FLAG_STATE_MAP9 = 1;
		} else {
			if (App.AllMoney >= 40000 && App.AllStar >=17) {
				App.FLAG_STATE_MAP9 = 2;
			} else {
				App.FLAG_STATE_MAP9 = 3;
			}
		}
		if (App.FLAG_BOUGHT_MAP10) {
			App.FLAG_STATE_MAP10 = 1;
		} else {
			if (App.AllMoney >= 50000 && App.AllStar >= 19) {
				App.FLAG_STATE_MAP10 = 2;
			} else {
				App.FLAG_STATE_MAP10 = 3;
			}
		}
		if (App.FLAG_BOUGHT_MAP11) {
			App.FLAG_STATE_MAP11 = 1;
		} else {
			if (App.AllMoney >= 60000 && App.AllStar >= 21) {
				App.FLAG_STATE_MAP11 = 2;
			} else {
				App.FLAG_STATE_MAP11 = 3;
			}
		}
		if (App.FLAG_BOUGHT_MAP12) {
			App.FLAG_STATE_MAP12 = 1;
		} else {
			if (App.AllMoney >= 70000 && App.AllStar >= 23) {
				App.FLAG_STATE_MAP12 = 2;
			} else {
				App.FLAG_STATE_MAP12 = 3;
			}
		}
	}
	
}
