/*
 * Holds a fixed table of integer data and has no behaviour of its own. The first part is scalar
 * int constants with values from 0 to 0x49; the second part is int arrays of 32-bit values. Every
 * non-empty array lists its values in strictly ascending order, and each value lies in one of two
 * ranges, 0x0101xxxx or 0x7f03xxxx. The scalars are compile-time constants that are copied into
 * any class that reads them. The arrays are built once, when the class initialises, and are then
 * shared as single instances by every reader. Nothing in the class links a scalar to an array, so
 * any pairing between them is decided by the calling code.
 */
package app.resources;

/**
 * The class is abstract and declares only static members, so it cannot be created with new and is
 * read only through its name. Being abstract does not prevent a subclass, and a subclass would
 * reach the same static fields rather than copies of them.
 */
public abstract class ResourceIds
{
	/**
	 * Each scalar is a static final int set from a literal, which makes it a compile-time
	 * constant. javac writes the value straight into every class that uses it, so a changed value
	 * here takes effect there only after those classes are recompiled.
	 */
	public static final int ID_A = 0x6;
	/**
	 * Values are written in hex: 0x10 is 16 and ID_A1's 0x28 is 40. No scalar in the class goes
	 * above 0x49 (73), yet the type stays int.
	 */
	public static final int ID_A0 = 0x10;
	public static final int ID_A1 = 0x28;
	/**
	 * Values repeat across names: ID_A3 and ID_A4 are both 4. Code cannot tell the two apart by
	 * value, and a switch that uses both as case labels fails to compile with a duplicate-label
	 * error.
	 */
	public static final int ID_A3 = 0x4;
	public static final int ID_A4 = 0x4;
	/**
	 * Zero is the value shared most often, by ID_A5, ID_C6, ID_E1, ID_E2 and many more. A 0 held
	 * in a variable therefore gives no hint of which constant it came from.
	 */
	public static final int ID_A5 = 0x0;
	public static final int ID_A6 = 0xe;
	/**
	 * The names ending in 7 climb by one from ID_A7 (0x30) to ID_N7 (0x3d). ID_O7 then jumps to
	 * 0x40, skipping 0x3e and 0x3f, so adding a letter offset to ID_A7 gives the wrong value past
	 * ID_N7.
	 */
	public static final int ID_A7 = 0x30;
	public static final int ID_B = 0x7;
	public static final int ID_B0 = 0x11;
	public static final int ID_B1 = 0x29;
	public static final int ID_B3 = 0x5;
	public static final int ID_B5 = 0x1;
	public static final int ID_B7 = 0x31;
	/**
	 * The bare uppercase names rise by one from ID_A (6) to ID_U (0x1a), so ID_C is 6 + 2 = 8. The
	 * run stops there: no ID_V is declared, and ID_W to ID_Z take 1 to 4.
	 */
	public static final int ID_C = 0x8;
	public static final int ID_C0 = 0x12;
	public static final int ID_C3 = 0x7;
	public static final int ID_C5 = 0x2;
	/**
	 * ID_C6 is 0 while ID_C is 8, so within one letter the values follow no shared pattern. Each
	 * name has to be read as written rather than worked out from its letter.
	 */
	public static final int ID_C6 = 0x0;
	public static final int ID_C7 = 0x32;
	public static final int ID_D = 0x9;
	public static final int ID_D0 = 0x13;
	public static final int ID_D3 = 0x8;
	public static final int ID_D5 = 0x3;
	public static final int ID_D7 = 0x33;
	public static final int ID_E = 0xa;
	public static final int ID_E0 = 0x14;
	/**
	 * ID_E1 and ID_E2 are both 0, and ID_F1 and ID_F2 are both 1. The suffix-1 and suffix-2 values
	 * match each other from E through J, then split at L, where ID_L1 is 0 and ID_L2 is 3.
	 */
	public static final int ID_E1 = 0x0;
	public static final int ID_E2 = 0x0;
	public static final int ID_E3 = 0x9;
	public static final int ID_E5 = 0x4;
	public static final int ID_E6 = 0x0;
	public static final int ID_E7 = 0x34;
	public static final int ID_F = 0xb;
	public static final int ID_F0 = 0x15;
	public static final int ID_F1 = 0x1;
	public static final int ID_F2 = 0x1;
	public static final int ID_F3 = 0xa;
	public static final int ID_F5 = 0x5;
	public static final int ID_F6 = 0x1;
	public static final int ID_F7 = 0x35;
	public static final int ID_G = 0xc;
	public static final int ID_G0 = 0x17;
	public static final int ID_G1 = 0x2;
	public static final int ID_G5 = 0x6;
	public static final int ID_G6 = 0x2;
	public static final int ID_G7 = 0x36;
	public static final int ID_H = 0xd;
	/**
	 * ID_H3 is 0 even though ID_F3 is 10. The suffix-3 values count up from here to ID_Q3 at 9,
	 * start again at ID_T3 at 0, and skip 5 between ID_X3 (4) and ID_Y3 (6).
	 */
	public static final int ID_H3 = 0x0;
	public static final int ID_H5 = 0x7;
	public static final int ID_H6 = 0x3;
	public static final int ID_H7 = 0x37;
	/**
	 * ID_I is 0xe, the same as ID_A6. Values collide across suffix groups as well as within them.
	 */
	public static final int ID_I = 0xe;
	public static final int ID_I1 = 0x0;
	public static final int ID_I2 = 0x0;
	public static final int ID_I3 = 0x1;
	public static final int ID_I5 = 0x8;
	public static final int ID_I6 = 0x4;
	public static final int ID_I7 = 0x38;
	public static final int ID_J = 0xf;
	public static final int ID_J1 = 0x1;
	public static final int ID_J2 = 0x1;
	public static final int ID_J3 = 0x2;
	public static final int ID_J5 = 0x9;
	public static final int ID_J6 = 0x5;
	public static final int ID_J7 = 0x39;
	/**
	 * ID_K is 0x10, equal to ID_A0, which is one more case where a value alone cannot identify its
	 * name.
	 */
	public static final int ID_K = 0x10;
	public static final int ID_K2 = 0x2;
	public static final int ID_K3 = 0x3;
	public static final int ID_K6 = 0x6;
	public static final int ID_K7 = 0x3a;
	public static final int ID_L = 0x11;
	/**
	 * ID_L0 and ID_O0 are both 0. From ID_O0 the suffix-0 values rise by one, except that ID_Q0 is
	 * 3 with no 2 before it, and they end at ID_Z0 with 0xc.
	 */
	public static final int ID_L0 = 0x0;
	public static final int ID_L1 = 0x0;
	public static final int ID_L2 = 0x3;
	public static final int ID_L3 = 0x4;
	/**
	 * The suffix-4 names run 0 to 4 from ID_L4 to ID_P4, then start again at ID_R4 with 0 and
	 * reach 8 at ID_Z4.
	 */
	public static final int ID_L4 = 0x0;
	public static final int ID_L6 = 0x7;
	public static final int ID_L7 = 0x3b;
	public static final int ID_M = 0x12;
	public static final int ID_M1 = 0x1;
	public static final int ID_M2 = 0x4;
	public static final int ID_M3 = 0x5;
	public static final int ID_M4 = 0x1;
	public static final int ID_M5 = 0x2;
	public static final int ID_M6 = 0x8;
	public static final int ID_M7 = 0x3c;
	public static final int ID_N = 0x13;
	public static final int ID_N1 = 0x2;
	public static final int ID_N3 = 0x6;
	public static final int ID_N4 = 0x2;
	public static final int ID_N5 = 0x3;
	public static final int ID_N6 = 0x9;
	public static final int ID_N7 = 0x3d;
	public static final int ID_O = 0x14;
	public static final int ID_O0 = 0x0;
	public static final int ID_O3 = 0x7;
	public static final int ID_O4 = 0x3;
	public static final int ID_O5 = 0x4;
	public static final int ID_O6 = 0xa;
	/**
	 * ID_O7 is 0x40 (64), the point where the suffix-7 run jumps by three instead of one.
	 */
	public static final int ID_O7 = 0x40;
	public static final int ID_P = 0x15;
	public static final int ID_P0 = 0x1;
	public static final int ID_P2 = 0x0;
	public static final int ID_P3 = 0x8;
	public static final int ID_P4 = 0x4;
	public static final int ID_P5 = 0x5;
	public static final int ID_P6 = 0xb;
	public static final int ID_P7 = 0x41;
	public static final int ID_Q = 0x16;
	public static final int ID_Q0 = 0x3;
	public static final int ID_Q2 = 0x1;
	public static final int ID_Q3 = 0x9;
	public static final int ID_Q5 = 0x6;
	public static final int ID_Q6 = 0xc;
	public static final int ID_Q7 = 0x42;
	public static final int ID_R = 0x17;
	public static final int ID_R0 = 0x4;
	public static final int ID_R2 = 0x2;
	public static final int ID_R4 = 0x0;
	public static final int ID_R6 = 0xd;
	public static final int ID_R7 = 0x43;
	public static final int ID_S = 0x18;
	public static final int ID_S0 = 0x5;
	public static final int ID_S2 = 0x3;
	public static final int ID_S4 = 0x1;
	public static final int ID_S6 = 0xe;
	public static final int ID_S7 = 0x44;
	public static final int ID_T = 0x19;
	public static final int ID_T0 = 0x6;
	public static final int ID_T2 = 0x4;
	public static final int ID_T3 = 0x0;
	public static final int ID_T4 = 0x2;
	public static final int ID_T6 = 0xf;
	public static final int ID_T7 = 0x45;
	public static final int ID_U = 0x1a;
	public static final int ID_U0 = 0x7;
	public static final int ID_U2 = 0x5;
	public static final int ID_U3 = 0x1;
	public static final int ID_U4 = 0x3;
	/**
	 * ID_U5 is 0, so the suffix-5 values start again here and reach 5 at ID_Z5.
	 */
	public static final int ID_U5 = 0x0;
	public static final int ID_U6 = 0x10;
	public static final int ID_U7 = 0x46;
	public static final int ID_V0 = 0x8;
	public static final int ID_V2 = 0x6;
	public static final int ID_V3 = 0x2;
	public static final int ID_V4 = 0x4;
	public static final int ID_V5 = 0x1;
	public static final int ID_V6 = 0x11;
	public static final int ID_V7 = 0x47;
	public static final int ID_W = 0x1;
	public static final int ID_W0 = 0x9;
	public static final int ID_W3 = 0x3;
	public static final int ID_W4 = 0x5;
	public static final int ID_W5 = 0x2;
	public static final int ID_W6 = 0x12;
	public static final int ID_W7 = 0x48;
	public static final int ID_X = 0x2;
	public static final int ID_X0 = 0xa;
	public static final int ID_X2 = 0x0;
	public static final int ID_X3 = 0x4;
	public static final int ID_X4 = 0x6;
	public static final int ID_X5 = 0x3;
	public static final int ID_X6 = 0x13;
	/**
	 * ID_X7 is 0x49 (73), the largest scalar in the class; no ID_Y7 is declared.
	 */
	public static final int ID_X7 = 0x49;
	public static final int ID_Y = 0x3;
	public static final int ID_Y0 = 0xb;
	public static final int ID_Y2 = 0x1;
	public static final int ID_Y3 = 0x6;
	public static final int ID_Y4 = 0x7;
	public static final int ID_Y5 = 0x4;
	public static final int ID_Y6 = 0x14;
	public static final int ID_Z = 0x4;
	public static final int ID_Z0 = 0xc;
	public static final int ID_Z2 = 0x2;
	public static final int ID_Z3 = 0x7;
	public static final int ID_Z4 = 0x8;
	public static final int ID_Z5 = 0x5;
	public static final int ID_Z6 = 0x15;
	/**
	 * ID_Z7 is 0, outside the run that ended at ID_X7. The lowercase suffix-7 names begin a new
	 * run at ID_a7.
	 */
	public static final int ID_Z7 = 0x0;
	public static final int ID_a0 = 0x5;
	public static final int ID_a1 = 0xd;
	public static final int ID_a3 = 0x3;
	public static final int ID_a4 = 0x8;
	public static final int ID_a5 = 0x9;
	public static final int ID_a6 = 0x6;
	/**
	 * ID_a7 is 0x16 (22), and each later lowercase letter adds one, so ID_z7 is 22 + 25 = 47, or
	 * 0x2f.
	 */
	public static final int ID_a7 = 0x16;
	/**
	 * ID_a8 and ID_b8 (1 and 2) are the only names with suffix 8.
	 */
	public static final int ID_a8 = 0x1;
	public static final int ID_b0 = 0x6;
	public static final int ID_b1 = 0xe;
	public static final int ID_b3 = 0x4;
	public static final int ID_b4 = 0x9;
	public static final int ID_b5 = 0xa;
	public static final int ID_b6 = 0x7;
	public static final int ID_b7 = 0x17;
	public static final int ID_b8 = 0x2;
	public static final int ID_c0 = 0x7;
	public static final int ID_c1 = 0xf;
	public static final int ID_c3 = 0x5;
	public static final int ID_c4 = 0xa;
	public static final int ID_c5 = 0xb;
	public static final int ID_c6 = 0x8;
	public static final int ID_c7 = 0x18;
	public static final int ID_d0 = 0x8;
	public static final int ID_d1 = 0x10;
	/**
	 * ID_d2 is 0 and ID_e2 is 1. The lowercase suffix-2 values start again at ID_h2 and at ID_m2,
	 * each time from 0.
	 */
	public static final int ID_d2 = 0x0;
	public static final int ID_d3 = 0x6;
	public static final int ID_d5 = 0xc;
	public static final int ID_d6 = 0x9;
	public static final int ID_d7 = 0x19;
	public static final int ID_e1 = 0x11;
	public static final int ID_e2 = 0x1;
	public static final int ID_e3 = 0x7;
	public static final int ID_e5 = 0xd;
	public static final int ID_e7 = 0x1a;
	public static final int ID_f1 = 0x12;
	public static final int ID_f3 = 0x8;
	public static final int ID_f5 = 0xe;
	public static final int ID_f7 = 0x1b;
	public static final int ID_g0 = 0x0;
	public static final int ID_g1 = 0x13;
	public static final int ID_g3 = 0x9;
	public static final int ID_g4 = 0x0;
	public static final int ID_g5 = 0xf;
	public static final int ID_g7 = 0x1c;
	public static final int ID_h0 = 0x1;
	public static final int ID_h1 = 0x14;
	public static final int ID_h2 = 0x0;
	public static final int ID_h3 = 0xa;
	public static final int ID_h4 = 0x1;
	public static final int ID_h7 = 0x1d;
	public static final int ID_i0 = 0x2;
	public static final int ID_i1 = 0x15;
	public static final int ID_i3 = 0xb;
	public static final int ID_i7 = 0x1e;
	public static final int ID_j1 = 0x16;
	public static final int ID_j3 = 0xc;
	public static final int ID_j4 = 0x0;
	public static final int ID_j7 = 0x1f;
	/**
	 * ID_k0 through ID_z0 count 0 to 0xf: k is letter 10 counting from a as 0, and 25 - 10 = 15 =
	 * 0xf. This run is separate from ID_a0 to ID_d0 (5 to 8) and ID_g0 to ID_i0 (0 to 2).
	 */
	public static final int ID_k0 = 0x0;
	public static final int ID_k1 = 0x17;
	public static final int ID_k3 = 0xd;
	public static final int ID_k4 = 0x1;
	public static final int ID_k7 = 0x20;
	public static final int ID_l0 = 0x1;
	public static final int ID_l1 = 0x18;
	public static final int ID_l3 = 0xe;
	public static final int ID_l7 = 0x21;
	public static final int ID_m0 = 0x2;
	public static final int ID_m1 = 0x19;
	public static final int ID_m2 = 0x0;
	public static final int ID_m3 = 0xf;
	public static final int ID_m7 = 0x22;
	public static final int ID_n0 = 0x3;
	public static final int ID_n1 = 0x1a;
	public static final int ID_n2 = 0x1;
	public static final int ID_n3 = 0x10;
	public static final int ID_n4 = 0x0;
	public static final int ID_n7 = 0x23;
	public static final int ID_o0 = 0x4;
	public static final int ID_o1 = 0x1b;
	public static final int ID_o2 = 0x2;
	/**
	 * ID_o3 is 0x13 right after ID_n3 at 0x10, so 0x11 and 0x12 are skipped in this run.
	 */
	public static final int ID_o3 = 0x13;
	public static final int ID_o4 = 0x1;
	public static final int ID_o6 = 0x0;
	public static final int ID_o7 = 0x24;
	public static final int ID_p0 = 0x5;
	public static final int ID_p1 = 0x1c;
	public static final int ID_p3 = 0x14;
	public static final int ID_p4 = 0x2;
	public static final int ID_p5 = 0x0;
	public static final int ID_p6 = 0x1;
	public static final int ID_p7 = 0x25;
	public static final int ID_q0 = 0x6;
	public static final int ID_q1 = 0x1d;
	public static final int ID_q3 = 0x15;
	public static final int ID_q6 = 0x2;
	public static final int ID_q7 = 0x26;
	public static final int ID_r0 = 0x7;
	public static final int ID_r1 = 0x1e;
	public static final int ID_r4 = 0x0;
	public static final int ID_r6 = 0x3;
	public static final int ID_r7 = 0x27;
	public static final int ID_s0 = 0x8;
	public static final int ID_s1 = 0x1f;
	public static final int ID_s3 = 0x0;
	public static final int ID_s4 = 0x1;
	public static final int ID_s6 = 0x4;
	public static final int ID_s7 = 0x28;
	public static final int ID_t0 = 0x9;
	public static final int ID_t1 = 0x20;
	public static final int ID_t3 = 0x1;
	public static final int ID_t4 = 0x2;
	public static final int ID_t5 = 0x0;
	public static final int ID_t6 = 0x5;
	public static final int ID_t7 = 0x29;
	/**
	 * The bare lowercase names ID_u to ID_z count 0 to 5.
	 */
	public static final int ID_u = 0x0;
	public static final int ID_u0 = 0xa;
	public static final int ID_u1 = 0x21;
	public static final int ID_u3 = 0x2;
	public static final int ID_u6 = 0x6;
	public static final int ID_u7 = 0x2a;
	public static final int ID_v = 0x1;
	public static final int ID_v0 = 0xb;
	public static final int ID_v1 = 0x22;
	public static final int ID_v3 = 0x3;
	public static final int ID_v6 = 0x7;
	public static final int ID_v7 = 0x2b;
	public static final int ID_w = 0x2;
	public static final int ID_w0 = 0xc;
	public static final int ID_w1 = 0x23;
	public static final int ID_w4 = 0x0;
	public static final int ID_w5 = 0x0;
	public static final int ID_w6 = 0x8;
	public static final int ID_w7 = 0x2c;
	public static final int ID_x = 0x3;
	public static final int ID_x0 = 0xd;
	public static final int ID_x1 = 0x24;
	public static final int ID_x3 = 0x1;
	public static final int ID_x4 = 0x1;
	public static final int ID_x6 = 0x9;
	public static final int ID_x7 = 0x2d;
	public static final int ID_y = 0x4;
	public static final int ID_y0 = 0xe;
	public static final int ID_y1 = 0x25;
	public static final int ID_y3 = 0x2;
	public static final int ID_y4 = 0x2;
	public static final int ID_y6 = 0xa;
	public static final int ID_y7 = 0x2e;
	public static final int ID_z = 0x5;
	public static final int ID_z0 = 0xf;
	/**
	 * ID_z1 is 0x27 after ID_y1 at 0x25, so the suffix-1 run skips 0x26.
	 */
	public static final int ID_z1 = 0x27;
	public static final int ID_z3 = 0x3;
	public static final int ID_z4 = 0x3;
	public static final int ID_z6 = 0xc;
	public static final int ID_z7 = 0x2f;

	/**
	 * The arrays start here. Each is a static final field, which fixes only the reference: its
	 * elements can still be written, and because the same instance is shared, callers must treat
	 * the contents as read-only. IDS_a has 29 entries at indices 0 to 28. The strictly ascending
	 * order is what Arrays.binarySearch needs; a value inserted out of order would make such a
	 * search unreliable.
	 */
	public static final int[] IDS_a = new int[]
	{
		0x7f03004a, 0x7f030051, 0x7f030052, 0x7f030141, 0x7f030142, 0x7f030143, 0x7f030144, 0x7f030145,
		0x7f030146, 0x7f03016f, 0x7f030185, 0x7f030186, 0x7f0301a6, 0x7f030225, 0x7f03022d, 0x7f030233,
		0x7f030234, 0x7f030238, 0x7f03024c, 0x7f030262, 0x7f0302e3, 0x7f0303e8, 0x7f030420, 0x7f030428,
		0x7f030429, 0x7f0304b0, 0x7f0304b4, 0x7f030541, 0x7f030550
	};
	/**
	 * The single value 0x010100b3 also appears at index 0 of IDS_X1, IDS_C2 and IDS_i5. Those are
	 * separate arrays, so a write to one of them does not reach the others.
	 */
	public static final int[] IDS_b = new int[]
	{
		0x010100b3
	};
	/**
	 * 0x0101013f is also at index 0 of IDS_J0 and at index 11 of IDS_S1.
	 */
	public static final int[] IDS_c = new int[]
	{
		0x0101013f
	};
	/**
	 * An empty array with length 0. A loop over it runs zero times, any index access throws
	 * ArrayIndexOutOfBoundsException, and Arrays.binarySearch returns -1 because the insertion
	 * point 0 gives -(0) - 1.
	 */
	public static final int[] IDS_d = new int[]{};
	/**
	 * Six entries. Five of them (0x7f03004a, 0x7f030051, 0x7f030225, 0x7f0304b4, 0x7f030550) also
	 * appear in IDS_a; only 0x7f0300ec does not.
	 */
	public static final int[] IDS_e = new int[]
	{
		0x7f03004a, 0x7f030051, 0x7f0300ec, 0x7f030225, 0x7f0304b4, 0x7f030550
	};
	public static final int[] IDS_f = new int[]
	{
		0x7f0301c9, 0x7f030252
	};
	/**
	 * Mixes both ranges, with one 0x0101 value at index 0 and seven 0x7f03 values after it. The
	 * 0x0101 range is lower in number, so ascending order always puts those values first.
	 */
	public static final int[] IDS_g = new int[]
	{
		0x010100f2, 0x7f030095, 0x7f030098, 0x7f0302d8, 0x7f0302d9, 0x7f0303e3, 0x7f030476, 0x7f03047e
	};
	/**
	 * Holds the same six values as IDS_g6 but is a separate object: IDS_h == IDS_g6 is false,
	 * while Arrays.equals(IDS_h, IDS_g6) is true.
	 */
	public static final int[] IDS_h = new int[]
	{
		0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
	};
	/**
	 * 0x01010199 is also the only element of IDS_h6 and the first element of IDS_j.
	 */
	public static final int[] IDS_i = new int[]
	{
		0x010100d0, 0x01010199
	};
	public static final int[] IDS_j = new int[]
	{
		0x01010199, 0x01010449, 0x0101044a, 0x0101044b
	};
	/**
	 * Nine entries. 0x7f0301a6 at index 3 is among the values shared most widely; it sits at index
	 * 12 in IDS_a and makes up all of IDS_a2.
	 */
	public static final int[] IDS_k = new int[]
	{
		0x010100d4, 0x0101048f, 0x01010540, 0x7f0301a6, 0x7f0301ca, 0x7f0302cd, 0x7f0302ce, 0x7f0302cf,
		0x7f0304a6
	};
	public static final int[] IDS_l = new int[]
	{
		0x7f03049d, 0x7f03049e, 0x7f0304a2, 0x7f0304a3
	};
	/**
	 * Three consecutive values, 0x7f0302c8 to 0x7f0302ca, so the value at index i is 0x7f0302c8 +
	 * i for as long as the run stays unbroken.
	 */
	public static final int[] IDS_m = new int[]
	{
		0x7f0302c8, 0x7f0302c9, 0x7f0302ca
	};
	/**
	 * A second empty array, distinct from IDS_d: both have length 0, but IDS_d == IDS_n is false.
	 */
	public static final int[] IDS_n = new int[]{};
	public static final int[] IDS_o = new int[]
	{
		0x01010119, 0x7f030491, 0x7f03053e, 0x7f03053f
	};
	/**
	 * One lower-range value followed by three consecutive upper-range values, 0x7f030538 to
	 * 0x7f03053a.
	 */
	public static final int[] IDS_p = new int[]
	{
		0x01010142, 0x7f030538, 0x7f030539, 0x7f03053a
	};
	/**
	 * All seven values are in the lower range. 0x01010034 at index 0 also starts IDS_r, IDS_N0,
	 * IDS_x5, IDS_y5, IDS_q4, IDS_Y7 and IDS_d8.
	 */
	public static final int[] IDS_q = new int[]
	{
		0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393
	};
	/**
	 * 22 entries. The last four (0x7f03020e, 0x7f030217, 0x7f0304e3, 0x7f03051a) also end IDS_n6,
	 * in the same order.
	 */
	public static final int[] IDS_r = new int[]
	{
		0x01010034, 0x7f030042, 0x7f030043, 0x7f030044, 0x7f030045, 0x7f030046, 0x7f030192, 0x7f030193,
		0x7f030194, 0x7f030195, 0x7f030197, 0x7f030198, 0x7f030199, 0x7f03019a, 0x7f0301aa, 0x7f0301ea,
		0x7f03020e, 0x7f030217, 0x7f030280, 0x7f0302d1, 0x7f0304e3, 0x7f03051a
	};
	/**
	 * The second longest array, with 127 entries at indices 0 to 126; it ends with ten consecutive
	 * values, 0x7f03058a to 0x7f030593. Inserting a value in the middle moves every later value up
	 * one index, so any index a caller keeps into this array has to move with it.
	 */
	public static final int[] IDS_s = new int[]
	{
		0x01010057, 0x010100ae, 0x7f030003, 0x7f030004, 0x7f030005, 0x7f030006, 0x7f030007, 0x7f030008,
		0x7f030009, 0x7f03000a, 0x7f03000b, 0x7f03000c, 0x7f03000d, 0x7f03000e, 0x7f03000f, 0x7f030011,
		0x7f030012, 0x7f030013, 0x7f030014, 0x7f030015, 0x7f030016, 0x7f030017, 0x7f030018, 0x7f030019,
		0x7f03001a, 0x7f03001b, 0x7f03001c, 0x7f03001d, 0x7f03001e, 0x7f03001f, 0x7f030020, 0x7f030021,
		0x7f030022, 0x7f030023, 0x7f030028, 0x7f03002a, 0x7f03002b, 0x7f03002c, 0x7f03002d, 0x7f030040,
		0x7f03007a, 0x7f03008d, 0x7f03008e, 0x7f03008f, 0x7f030090, 0x7f030091, 0x7f03009a, 0x7f03009b,
		0x7f0300b7, 0x7f0300c2, 0x7f0300f9, 0x7f0300fa, 0x7f0300fb, 0x7f0300fd, 0x7f0300fe, 0x7f0300ff,
		0x7f030100, 0x7f030119, 0x7f03011b, 0x7f030131, 0x7f030150, 0x7f030182, 0x7f030183, 0x7f030184,
		0x7f030188, 0x7f03018d, 0x7f03019f, 0x7f0301a0, 0x7f0301a3, 0x7f0301a4, 0x7f0301a5, 0x7f030233,
		0x7f030245, 0x7f0302d4, 0x7f0302d5, 0x7f0302d6, 0x7f0302d7, 0x7f0302da, 0x7f0302db, 0x7f0302dc,
		0x7f0302dd, 0x7f0302de, 0x7f0302df, 0x7f0302e0, 0x7f0302e1, 0x7f0302e2, 0x7f030404, 0x7f030405,
		0x7f030406, 0x7f03041f, 0x7f030421, 0x7f030432, 0x7f030434, 0x7f030435, 0x7f030436, 0x7f03045b,
		0x7f03045c, 0x7f03045d, 0x7f03045e, 0x7f030489, 0x7f03048a, 0x7f0304bf, 0x7f0304fa, 0x7f0304fc,
		0x7f0304fd, 0x7f0304fe, 0x7f030500, 0x7f030501, 0x7f030502, 0x7f030503, 0x7f03050e, 0x7f03050f,
		0x7f030553, 0x7f030554, 0x7f030556, 0x7f030557, 0x7f03057c, 0x7f03058a, 0x7f03058b, 0x7f03058c,
		0x7f03058d, 0x7f03058e, 0x7f03058f, 0x7f030590, 0x7f030591, 0x7f030592, 0x7f030593
	};
	/**
	 * 27 entries. The run 0x7f030055 to 0x7f030059 is followed by a gap at 0x7f03005a, and the run
	 * picks up again at 0x7f03005b and goes to 0x7f030065.
	 */
	public static final int[] IDS_t = new int[]
	{
		0x7f03003e, 0x7f03004b, 0x7f030055, 0x7f030056, 0x7f030057, 0x7f030058, 0x7f030059, 0x7f03005b,
		0x7f03005c, 0x7f03005d, 0x7f03005e, 0x7f03005f, 0x7f030060, 0x7f030061, 0x7f030062, 0x7f030063,
		0x7f030064, 0x7f030065, 0x7f030235, 0x7f030236, 0x7f03027f, 0x7f030399, 0x7f03039d, 0x7f0303ef,
		0x7f0303f1, 0x7f03057a, 0x7f03057b
	};
	/**
	 * Fields are initialised in the order they are written. None of these fields refers to
	 * another, so changing their order would not change any value.
	 */
	public static final int[] IDS_V = new int[]
	{
		0x01010139, 0x7f03022a, 0x7f03024d, 0x7f0303ab, 0x7f03046f, 0x7f030471, 0x7f03055f, 0x7f030562,
		0x7f030567
	};
	/**
	 * 17 entries, including seven consecutive values from 0x7f0301dc to 0x7f0301e2.
	 */
	public static final int[] IDS_e0 = new int[]
	{
		0x7f030029, 0x7f030053, 0x7f0301a6, 0x7f0301dc, 0x7f0301dd, 0x7f0301de, 0x7f0301df, 0x7f0301e0,
		0x7f0301e1, 0x7f0301e2, 0x7f03022e, 0x7f0303a2, 0x7f0303e7, 0x7f0303fc, 0x7f0303fe, 0x7f0303ff,
		0x7f030440
	};
	/**
	 * Ends with the pair 0x7f030462 and 0x7f03046a. The same adjacent pair appears in IDS_j0,
	 * IDS_N0, IDS_f2, IDS_W2 and others, and it is the whole of IDS_i4.
	 */
	public static final int[] IDS_f0 = new int[]
	{
		0x01010140, 0x7f030137, 0x7f03025c, 0x7f030462, 0x7f03046a
	};
	/**
	 * 24 entries. Its first five values (0x0101011f, 0x01010120, 0x01010440, 0x7f030053,
	 * 0x7f03006c) are also the first five of IDS_L5.
	 */
	public static final int[] IDS_j0 = new int[]
	{
		0x0101011f, 0x01010120, 0x01010440, 0x7f030053, 0x7f03006c, 0x7f03006d, 0x7f03006e, 0x7f03006f,
		0x7f030070, 0x7f030072, 0x7f030073, 0x7f030074, 0x7f030075, 0x7f03021e, 0x7f030363, 0x7f030364,
		0x7f030365, 0x7f0303fc, 0x7f0303fe, 0x7f0303ff, 0x7f030403, 0x7f030462, 0x7f03046a, 0x7f03046e
	};
	public static final int[] IDS_H0 = new int[]
	{
		0x7f03002e
	};
	public static final int[] IDS_I0 = new int[]
	{
		0x7f030431, 0x7f03046d
	};
	/**
	 * 13 entries. The tail 0x7f030147, 0x7f030148, 0x7f03014a, 0x7f03014b, 0x7f03014d skips
	 * 0x7f030149 and 0x7f03014c, and IDS_K5 holds both of those.
	 */
	public static final int[] IDS_J0 = new int[]
	{
		0x0101013f, 0x01010140, 0x7f03009e, 0x7f03009f, 0x7f0300a0, 0x7f0300a2, 0x7f0300a3, 0x7f0300a4,
		0x7f030147, 0x7f030148, 0x7f03014a, 0x7f03014b, 0x7f03014d
	};
	/**
	 * Eleven consecutive values: 0xb0 - 0xa6 = 10, and adding 1 gives 11. The value at index i is
	 * therefore 0x7f0300a6 + i, for example 0x7f0300aa at index 4.
	 */
	public static final int[] IDS_K0 = new int[]
	{
		0x7f0300a6, 0x7f0300a7, 0x7f0300a8, 0x7f0300a9, 0x7f0300aa, 0x7f0300ab, 0x7f0300ac, 0x7f0300ad,
		0x7f0300ae, 0x7f0300af, 0x7f0300b0
	};
	public static final int[] IDS_M0 = new int[]
	{
		0x01010108, 0x7f0300b4, 0x7f0300b5, 0x7f0300b6
	};
	/**
	 * 42 entries: seven lower-range values at indices 0 to 6, then 35 upper-range values.
	 */
	public static final int[] IDS_N0 = new int[]
	{
		0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f0300ba,
		0x7f0300bb, 0x7f0300bf, 0x7f0300c0, 0x7f0300c3, 0x7f0300c4, 0x7f0300c5, 0x7f0300c7, 0x7f0300c8,
		0x7f0300c9, 0x7f0300ca, 0x7f0300cb, 0x7f0300cc, 0x7f0300cd, 0x7f0300d2, 0x7f0300d3, 0x7f0300d4,
		0x7f0300d6, 0x7f0300e5, 0x7f0300e6, 0x7f0300e7, 0x7f0300e8, 0x7f0300e9, 0x7f0300ea, 0x7f0300eb,
		0x7f0301b8, 0x7f03022b, 0x7f030239, 0x7f03023d, 0x7f030443, 0x7f030462, 0x7f03046a, 0x7f030473,
		0x7f030510, 0x7f03051f
	};
	public static final int[] IDS_C1 = new int[]
	{
		0x7f0300b9, 0x7f0300ce, 0x7f0300cf, 0x7f0300d0, 0x7f03045f, 0x7f03047f, 0x7f030480
	};
	public static final int[] IDS_D1 = new int[]
	{
		0x7f03024e, 0x7f030250, 0x7f030251
	};
	public static final int[] IDS_H1 = new int[]
	{
		0x7f0300e1, 0x7f0300e4
	};
	/**
	 * 0x7f030382 is also the only element of IDS_o5.
	 */
	public static final int[] IDS_K1 = new int[]
	{
		0x7f0300e2, 0x7f030382, 0x7f030460
	};
	/**
	 * 24 entries, all in the upper range.
	 */
	public static final int[] IDS_O1 = new int[]
	{
		0x7f0300f0, 0x7f0300f1, 0x7f0300f2, 0x7f03014e, 0x7f0301cc, 0x7f0301cd, 0x7f0301ce, 0x7f0301cf,
		0x7f0301d0, 0x7f0301d1, 0x7f0301d2, 0x7f0301d3, 0x7f0301db, 0x7f030219, 0x7f03039c, 0x7f030455,
		0x7f030457, 0x7f0304a7, 0x7f030541, 0x7f030543, 0x7f030544, 0x7f03054c, 0x7f03054f, 0x7f030552
	};
	public static final int[] IDS_P1 = new int[]
	{
		0x7f03028a, 0x7f03028b
	};
	/**
	 * 0x0101031f also appears in IDS_S1, IDS_V1, IDS_v2, IDS_w2, IDS_y2 and IDS_n5.
	 */
	public static final int[] IDS_Q1 = new int[]
	{
		0x010101a5, 0x0101031f, 0x01010647, 0x7f03002f, 0x7f03027a
	};
	/**
	 * Shares three of its four values (0x01010107, 0x7f030092, 0x7f03009c) with IDS_S3; only
	 * 0x7f03009d is its own.
	 */
	public static final int[] IDS_R1 = new int[]
	{
		0x01010107, 0x7f030092, 0x7f03009c, 0x7f03009d
	};
	/**
	 * 124 entries. It holds a run of 46 consecutive values from 0x7f03028c to 0x7f0302b9 (0x2b9 -
	 * 0x28c = 45, plus 1), then skips 0x7f0302ba and goes on at 0x7f0302bb.
	 */
	public static final int[] IDS_S1 = new int[]
	{
		0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
		0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320, 0x01010321,
		0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5,
		0x010103b6, 0x010103fa, 0x01010440, 0x7f030032, 0x7f030035, 0x7f030067, 0x7f030068, 0x7f030069,
		0x7f0300b3, 0x7f03013c, 0x7f03013d, 0x7f030191, 0x7f0301fa, 0x7f0301fb, 0x7f0301fc, 0x7f0301fd,
		0x7f0301fe, 0x7f0301ff, 0x7f030200, 0x7f030201, 0x7f030202, 0x7f030203, 0x7f030204, 0x7f030205,
		0x7f030206, 0x7f030208, 0x7f030209, 0x7f03020a, 0x7f03020b, 0x7f03020c, 0x7f030221, 0x7f03028c,
		0x7f03028d, 0x7f03028e, 0x7f03028f, 0x7f030290, 0x7f030291, 0x7f030292, 0x7f030293, 0x7f030294,
		0x7f030295, 0x7f030296, 0x7f030297, 0x7f030298, 0x7f030299, 0x7f03029a, 0x7f03029b, 0x7f03029c,
		0x7f03029d, 0x7f03029e, 0x7f03029f, 0x7f0302a0, 0x7f0302a1, 0x7f0302a2, 0x7f0302a3, 0x7f0302a4,
		0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8, 0x7f0302a9, 0x7f0302aa, 0x7f0302ab, 0x7f0302ac,
		0x7f0302ad, 0x7f0302ae, 0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3, 0x7f0302b4,
		0x7f0302b5, 0x7f0302b6, 0x7f0302b7, 0x7f0302b8, 0x7f0302b9, 0x7f0302bb, 0x7f0302bc, 0x7f0302bd,
		0x7f0302be, 0x7f0302bf, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2, 0x7f0302c3, 0x7f0302c6, 0x7f0302cb,
		0x7f0303dd, 0x7f0303de, 0x7f03040c, 0x7f030413, 0x7f030418, 0x7f03042c, 0x7f03042d, 0x7f03042e,
		0x7f03056a, 0x7f03056c, 0x7f03056e, 0x7f030581
	};
	/**
	 * 115 entries. It has the same 46-value run as IDS_S1 and also 0x7f0302c7, which IDS_S1 does
	 * not have.
	 */
	public static final int[] IDS_T1 = new int[]
	{
		0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc, 0x010100f4,
		0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120,
		0x0101013f, 0x01010140, 0x010103b3, 0x010103b4, 0x010103b5, 0x010103b6, 0x01010440, 0x0101053b,
		0x0101053c, 0x7f030067, 0x7f030068, 0x7f030069, 0x7f0300b3, 0x7f0300da, 0x7f0300db, 0x7f0300dc,
		0x7f0300dd, 0x7f0300de, 0x7f030139, 0x7f03013c, 0x7f03013d, 0x7f0301fa, 0x7f0301fb, 0x7f0301fc,
		0x7f0301fd, 0x7f0301fe, 0x7f0301ff, 0x7f030200, 0x7f030201, 0x7f030202, 0x7f030203, 0x7f030204,
		0x7f030205, 0x7f030206, 0x7f030208, 0x7f030209, 0x7f03020a, 0x7f03020b, 0x7f03020c, 0x7f030221,
		0x7f030284, 0x7f03028c, 0x7f03028d, 0x7f03028e, 0x7f03028f, 0x7f030290, 0x7f030291, 0x7f030292,
		0x7f030293, 0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297, 0x7f030298, 0x7f030299, 0x7f03029a,
		0x7f03029b, 0x7f03029c, 0x7f03029d, 0x7f03029e, 0x7f03029f, 0x7f0302a0, 0x7f0302a1, 0x7f0302a2,
		0x7f0302a3, 0x7f0302a4, 0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8, 0x7f0302a9, 0x7f0302aa,
		0x7f0302ab, 0x7f0302ac, 0x7f0302ad, 0x7f0302ae, 0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2,
		0x7f0302b3, 0x7f0302b4, 0x7f0302b5, 0x7f0302b6, 0x7f0302b7, 0x7f0302b8, 0x7f0302b9, 0x7f0302bb,
		0x7f0302bc, 0x7f0302bd, 0x7f0302be, 0x7f0302bf, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2, 0x7f0302c3,
		0x7f0302c6, 0x7f0302c7, 0x7f0302cb
	};
	public static final int[] IDS_U1 = new int[]
	{
		0x7f03013f, 0x7f030417
	};
	/**
	 * 122 entries. Its long run lacks 0x7f03029e and 0x7f0302b5, so the value at an index cannot
	 * be worked out from the run's start across those two gaps.
	 */
	public static final int[] IDS_V1 = new int[]
	{
		0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
		0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010101b5, 0x010101b6, 0x0101031f,
		0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327,
		0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f030032, 0x7f030035, 0x7f030067,
		0x7f030068, 0x7f030069, 0x7f0300b3, 0x7f030138, 0x7f03013c, 0x7f03013d, 0x7f030180, 0x7f030191,
		0x7f0301fa, 0x7f0301fb, 0x7f0301fc, 0x7f0301fd, 0x7f0301fe, 0x7f0301ff, 0x7f030200, 0x7f030201,
		0x7f030202, 0x7f030203, 0x7f030204, 0x7f030205, 0x7f030206, 0x7f030208, 0x7f030209, 0x7f03020a,
		0x7f03020b, 0x7f03020c, 0x7f030221, 0x7f03028c, 0x7f03028d, 0x7f03028e, 0x7f03028f, 0x7f030290,
		0x7f030291, 0x7f030292, 0x7f030293, 0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297, 0x7f030298,
		0x7f030299, 0x7f03029a, 0x7f03029b, 0x7f03029c, 0x7f03029d, 0x7f03029f, 0x7f0302a0, 0x7f0302a1,
		0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8, 0x7f0302a9,
		0x7f0302aa, 0x7f0302ab, 0x7f0302ac, 0x7f0302ad, 0x7f0302ae, 0x7f0302af, 0x7f0302b0, 0x7f0302b1,
		0x7f0302b2, 0x7f0302b3, 0x7f0302b4, 0x7f0302b6, 0x7f0302b7, 0x7f0302b8, 0x7f0302b9, 0x7f0302bb,
		0x7f0302bc, 0x7f0302bd, 0x7f0302be, 0x7f0302bf, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2, 0x7f0302c3,
		0x7f0302c6, 0x7f0302cb, 0x7f0303dd, 0x7f0303de, 0x7f03040c, 0x7f030413, 0x7f030418, 0x7f03042e,
		0x7f03056c, 0x7f03056e
	};
	public static final int[] IDS_W1 = new int[]
	{
		0x7f030279, 0x7f0304a5
	};
	/**
	 * 0x7f0302ba at index 4 is the value that the long runs in IDS_S1 and IDS_T1 skip.
	 */
	public static final int[] IDS_X1 = new int[]
	{
		0x010100b3, 0x7f030287, 0x7f030288, 0x7f030289, 0x7f0302ba, 0x7f0302c4, 0x7f0302c5
	};
	/**
	 * Eleven entries. The run 0x7f030169 to 0x7f030172 skips 0x7f03016f, a value that is present
	 * in IDS_a.
	 */
	public static final int[] IDS_Y1 = new int[]
	{
		0x7f03003d, 0x7f030169, 0x7f03016a, 0x7f03016b, 0x7f03016c, 0x7f03016d, 0x7f03016e, 0x7f030170,
		0x7f030171, 0x7f030172, 0x7f0303a7
	};
	public static final int[] IDS_Z1 = new int[]
	{
		0x7f03003b, 0x7f03003c, 0x7f030066, 0x7f0300f8, 0x7f030196, 0x7f03021d, 0x7f030488, 0x7f030525
	};
	/**
	 * The single value 0x7f0301a6 is also found in IDS_a, IDS_k, IDS_e0, IDS_b2, IDS_f2, IDS_W2,
	 * IDS_Q4, IDS_i5, IDS_x5 and IDS_T5.
	 */
	public static final int[] IDS_a2 = new int[]
	{
		0x7f0301a6
	};
	public static final int[] IDS_b2 = new int[]
	{
		0x7f0300ef, 0x7f0301a6, 0x7f0301d4, 0x7f0301d5, 0x7f03022b, 0x7f030473, 0x7f030477
	};
	/**
	 * Two values; IDS_g2 holds only the first of them, 0x7f03006a.
	 */
	public static final int[] IDS_c2 = new int[]
	{
		0x7f03006a, 0x7f03006b
	};
	/**
	 * 17 entries. The single lower-range value is 0x0101000e at index 0, which also opens IDS_r3,
	 * IDS_R5 and IDS_D6.
	 */
	public static final int[] IDS_f2 = new int[]
	{
		0x0101000e, 0x7f030053, 0x7f030054, 0x7f030079, 0x7f0301a6, 0x7f0301b8, 0x7f0301e3, 0x7f0301e4,
		0x7f03022b, 0x7f030237, 0x7f03039b, 0x7f030426, 0x7f030443, 0x7f030462, 0x7f03046a, 0x7f030473,
		0x7f030576
	};
	public static final int[] IDS_g2 = new int[]
	{
		0x7f03006a
	};
	public static final int[] IDS_i2 = new int[]
	{
		0x7f03026d, 0x7f0302d2
	};
	/**
	 * Seven consecutive values from 0x7f03020f to 0x7f030215.
	 */
	public static final int[] IDS_j2 = new int[]
	{
		0x7f03020f, 0x7f030210, 0x7f030211, 0x7f030212, 0x7f030213, 0x7f030214, 0x7f030215
	};
	public static final int[] IDS_k2 = new int[]
	{
		0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f03020d, 0x7f030216, 0x7f030217,
		0x7f030218, 0x7f030573
	};
	public static final int[] IDS_l2 = new int[]
	{
		0x01010109, 0x01010200, 0x7f03021b
	};
	/**
	 * IDS_q2 below is this array without its middle value, 0x010100d0, so the same index can give
	 * different values in the two: index 1 is 0x010100d0 here and 0x010100d1 in IDS_q2.
	 */
	public static final int[] IDS_p2 = new int[]
	{
		0x01010003, 0x010100d0, 0x010100d1
	};
	public static final int[] IDS_q2 = new int[]
	{
		0x01010003, 0x010100d1
	};
	/**
	 * Twelve entries, all in the lower range.
	 */
	public static final int[] IDS_r2 = new int[]
	{
		0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
		0x01010510, 0x01010511, 0x01010512, 0x01010513
	};
	public static final int[] IDS_s2 = new int[]
	{
		0x010101a5, 0x01010514
	};
	public static final int[] IDS_t2 = new int[]
	{
		0x7f030031, 0x7f030076, 0x7f03008c, 0x7f03014f, 0x7f030164, 0x7f030246, 0x7f030247, 0x7f030248,
		0x7f030249, 0x7f0303fa, 0x7f030445, 0x7f030446, 0x7f03044c, 0x7f030583
	};
	/**
	 * Eight entries. Its first three, 0x7f030363 to 0x7f030365, also appear in IDS_j0.
	 */
	public static final int[] IDS_u2 = new int[]
	{
		0x7f030363, 0x7f030364, 0x7f030365, 0x7f0303fc, 0x7f0303fe, 0x7f0303ff, 0x7f030401, 0x7f030403
	};
	public static final int[] IDS_v2 = new int[]
	{
		0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326,
		0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f030168, 0x7f03021c, 0x7f0303dd, 0x7f0303df,
		0x7f03056a, 0x7f03056c, 0x7f03056e
	};
	/**
	 * 21 entries. The first 16 match IDS_y2 exactly, and only the tail differs: index 16 is
	 * 0x7f030585 here and 0x7f030584 in IDS_y2.
	 */
	public static final int[] IDS_w2 = new int[]
	{
		0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
		0x010103fa, 0x01010440, 0x7f030168, 0x7f03021c, 0x7f0303dd, 0x7f0303df, 0x7f03056c, 0x7f03056e,
		0x7f030585, 0x7f030586, 0x7f030587, 0x7f030588, 0x7f030589
	};
	public static final int[] IDS_x2 = new int[]
	{
		0x7f030168, 0x7f030191, 0x7f03021c, 0x7f030277, 0x7f0303df, 0x7f03040c, 0x7f03040e, 0x7f03040f,
		0x7f030410, 0x7f030411, 0x7f030481, 0x7f03056c
	};
	/**
	 * Its tail runs 0x7f030584 to 0x7f030588, one lower than IDS_w2's 0x7f030585 to 0x7f030589, so
	 * the two arrays share four of their last five values.
	 */
	public static final int[] IDS_y2 = new int[]
	{
		0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
		0x010103fa, 0x01010440, 0x7f030168, 0x7f03021c, 0x7f0303dd, 0x7f0303df, 0x7f03056c, 0x7f03056e,
		0x7f030584, 0x7f030585, 0x7f030586, 0x7f030587, 0x7f030588
	};
	public static final int[] IDS_z2 = new int[]
	{
		0x7f03021c, 0x7f0303df, 0x7f0303e0, 0x7f0303e1, 0x7f0303f2, 0x7f0303f4, 0x7f0303f5, 0x7f030570,
		0x7f030571, 0x7f030572, 0x7f03057e, 0x7f03057f, 0x7f030580
	};
	/**
	 * 76 entries. The long run goes from 0x7f03028c to 0x7f0302ad, skips 0x7f0302ae, and goes on
	 * from 0x7f0302af to 0x7f0302b9.
	 */
	public static final int[] IDS_A2 = new int[]
	{
		0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5,
		0x010103b6, 0x7f030067, 0x7f030068, 0x7f030069, 0x7f0300b3, 0x7f03013c, 0x7f03013d, 0x7f030221,
		0x7f03028c, 0x7f03028d, 0x7f03028e, 0x7f03028f, 0x7f030290, 0x7f030291, 0x7f030292, 0x7f030293,
		0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297, 0x7f030298, 0x7f030299, 0x7f03029a, 0x7f03029b,
		0x7f03029c, 0x7f03029d, 0x7f03029e, 0x7f03029f, 0x7f0302a0, 0x7f0302a1, 0x7f0302a2, 0x7f0302a3,
		0x7f0302a4, 0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8, 0x7f0302a9, 0x7f0302aa, 0x7f0302ab,
		0x7f0302ac, 0x7f0302ad, 0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3, 0x7f0302b4,
		0x7f0302b5, 0x7f0302b6, 0x7f0302b7, 0x7f0302b8, 0x7f0302b9, 0x7f0302bb, 0x7f0302bc, 0x7f0302bd,
		0x7f0302be, 0x7f0302bf, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2, 0x7f0302c3, 0x7f0302c6, 0x7f0302cb,
		0x7f03039a, 0x7f03039f, 0x7f0303aa, 0x7f0303ae
	};
	public static final int[] IDS_B2 = new int[]
	{
		0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f030186, 0x7f03018b, 0x7f0303a0,
		0x7f030472
	};
	public static final int[] IDS_C2 = new int[]
	{
		0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
	};
	public static final int[] IDS_D2 = new int[]
	{
		0x7f03024b, 0x7f03024f
	};
	public static final int[] IDS_G2 = new int[]
	{
		0x010102ac, 0x010102ad
	};
	public static final int[] IDS_H2 = new int[]
	{
		0x7f03004c, 0x7f03004d, 0x7f03004e, 0x7f03004f, 0x7f030053
	};
	/**
	 * Six consecutive values from 0x7f030366 to 0x7f03036b.
	 */
	public static final int[] IDS_N2 = new int[]
	{
		0x7f030366, 0x7f030367, 0x7f030368, 0x7f030369, 0x7f03036a, 0x7f03036b
	};
	public static final int[] IDS_O2 = new int[]
	{
		0x01010220, 0x0101048c, 0x7f03019e, 0x7f03047a, 0x7f03047b, 0x7f03047c, 0x7f03047d
	};
	/**
	 * 22 entries, of which six are in the lower range.
	 */
	public static final int[] IDS_W2 = new int[]
	{
		0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5, 0x7f030053, 0x7f030054,
		0x7f030158, 0x7f0301a6, 0x7f030238, 0x7f03023a, 0x7f03023b, 0x7f03023c, 0x7f03023e, 0x7f03023f,
		0x7f030443, 0x7f030462, 0x7f03046a, 0x7f0304a8, 0x7f0304a9, 0x7f030551
	};
	public static final int[] IDS_r3 = new int[]
	{
		0x0101000e, 0x7f0300b8, 0x7f03045f, 0x7f030480
	};
	/**
	 * Holds 0x7f030596, the largest value in the class (2130904470). It is still below
	 * Integer.MAX_VALUE (2147483647), so every value is positive and signed comparison agrees with
	 * the hex order.
	 */
	public static final int[] IDS_w3 = new int[]
	{
		0x0101020d, 0x7f030053, 0x7f030175, 0x7f030176, 0x7f030177, 0x7f030178, 0x7f0303ed, 0x7f030433,
		0x7f030594, 0x7f030595, 0x7f030596
	};
	public static final int[] IDS_G3 = new int[]
	{
		0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f03025a, 0x7f030266, 0x7f030267, 0x7f03026e,
		0x7f03026f, 0x7f030274
	};
	public static final int[] IDS_R3 = new int[]
	{
		0x010101e5, 0x7f0300a1, 0x7f0300ba, 0x7f0300bc, 0x7f0300bd, 0x7f0300be, 0x7f0300bf, 0x7f030443,
		0x7f030462, 0x7f03046a, 0x7f03049f, 0x7f0304a8, 0x7f0304a9
	};
	public static final int[] IDS_S3 = new int[]
	{
		0x01010107, 0x7f030092, 0x7f030094, 0x7f030096, 0x7f030097, 0x7f03009c, 0x7f0300b2, 0x7f0300c1,
		0x7f0301ba, 0x7f0301c1, 0x7f030578
	};
	public static final int[] IDS_d4 = new int[]
	{
		0x7f0304a0, 0x7f0304a1
	};
	public static final int[] IDS_e4 = new int[]
	{
		0x7f030187, 0x7f030189, 0x7f03018a, 0x7f03018c, 0x7f030281
	};
	/**
	 * Both values also appear in IDS_S3, and IDS_k6 holds 0x7f030578 on its own.
	 */
	public static final int[] IDS_f4 = new int[]
	{
		0x7f03009c, 0x7f030578
	};
	public static final int[] IDS_i4 = new int[]
	{
		0x7f030462, 0x7f03046a
	};
	public static final int[] IDS_l4 = new int[]
	{
		0x7f030528, 0x7f030529, 0x7f03052a, 0x7f03052b, 0x7f030563, 0x7f030564, 0x7f030565
	};
	/**
	 * Differs from IDS_q4 only at index 0, which is 0x010104b6 here and 0x01010034 there.
	 */
	public static final int[] IDS_m4 = new int[]
	{
		0x010104b6, 0x0101057f, 0x7f0302d1
	};
	public static final int[] IDS_q4 = new int[]
	{
		0x01010034, 0x0101057f, 0x7f0302d1
	};
	public static final int[] IDS_u4 = new int[]
	{
		0x7f030053, 0x7f0300e3, 0x7f030278
	};
	public static final int[] IDS_v4 = new int[]
	{
		0x7f0302e4, 0x7f0302e6, 0x7f0303e7, 0x7f0304b1, 0x7f030542
	};
	/**
	 * Five of its six values also appear in IDS_C4; 0x010101e0 at index 5 does not.
	 */
	public static final int[] IDS_B4 = new int[]
	{
		0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0
	};
	/**
	 * 23 entries: thirteen lower-range values, then ten upper-range values.
	 */
	public static final int[] IDS_C4 = new int[]
	{
		0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1,
		0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f030010, 0x7f030024, 0x7f030026,
		0x7f030030, 0x7f030140, 0x7f03023e, 0x7f03023f, 0x7f0303f0, 0x7f030470, 0x7f030559
	};
	public static final int[] IDS_D4 = new int[]
	{
		0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f030425,
		0x7f0304aa
	};
	/**
	 * Six consecutive values from 0x7f0303af to 0x7f0303b4.
	 */
	public static final int[] IDS_E4 = new int[]
	{
		0x7f0303af, 0x7f0303b0, 0x7f0303b1, 0x7f0303b2, 0x7f0303b3, 0x7f0303b4
	};
	public static final int[] IDS_F4 = new int[]
	{
		0x7f030032, 0x7f030035, 0x7f030191, 0x7f0303dc, 0x7f0303de, 0x7f03040c, 0x7f03042c, 0x7f03042d,
		0x7f03042e, 0x7f03056c
	};
	public static final int[] IDS_G4 = new int[]
	{
		0x7f0303f3, 0x7f0303f6
	};
	public static final int[] IDS_H4 = new int[]
	{
		0x7f030038, 0x7f030165, 0x7f030284, 0x7f0303b5, 0x7f0303dd, 0x7f030474
	};
	public static final int[] IDS_I4 = new int[]
	{
		0x7f030179, 0x7f030285
	};
	/**
	 * Three consecutive values, 0x7f0304e0 to 0x7f0304e2.
	 */
	public static final int[] IDS_J4 = new int[]
	{
		0x7f0304e0, 0x7f0304e1, 0x7f0304e2
	};
	public static final int[] IDS_K4 = new int[]
	{
		0x01010155, 0x01010159, 0x010101a5, 0x7f030362, 0x7f030462
	};
	/**
	 * 16 entries, all in the upper range.
	 */
	public static final int[] IDS_Q4 = new int[]
	{
		0x7f030027, 0x7f030053, 0x7f0301a6, 0x7f030258, 0x7f030259, 0x7f03025e, 0x7f03025f, 0x7f030263,
		0x7f030264, 0x7f030265, 0x7f030271, 0x7f030272, 0x7f030273, 0x7f030274, 0x7f03027e, 0x7f0303a1
	};
	public static final int[] IDS_h5 = new int[]
	{
		0x7f030224, 0x7f030261, 0x7f0303a3, 0x7f0303fc, 0x7f030401, 0x7f030403, 0x7f030462, 0x7f03046a
	};
	/**
	 * 36 entries. Index 0 holds 0x010100b3, the only value of IDS_b.
	 */
	public static final int[] IDS_i5 = new int[]
	{
		0x010100b3, 0x010100d4, 0x010100dd, 0x0101011f, 0x7f03007c, 0x7f030189, 0x7f03018a, 0x7f03019c,
		0x7f0301a6, 0x7f030224, 0x7f030259, 0x7f03025b, 0x7f03025d, 0x7f03025e, 0x7f03025f, 0x7f030260,
		0x7f030265, 0x7f030266, 0x7f030267, 0x7f030268, 0x7f030269, 0x7f03026a, 0x7f03026b, 0x7f03026c,
		0x7f030270, 0x7f030272, 0x7f030274, 0x7f030275, 0x7f0303a1, 0x7f030462, 0x7f03046a, 0x7f0304ab,
		0x7f0304ac, 0x7f0304ad, 0x7f0304ae, 0x7f03055a
	};
	public static final int[] IDS_j5 = new int[]
	{
		0x7f0300e0, 0x7f0304de
	};
	/**
	 * 19 entries, ending with the consecutive run 0x7f03055b to 0x7f03055d.
	 */
	public static final int[] IDS_k5 = new int[]
	{
		0x7f03003f, 0x7f03018e, 0x7f03018f, 0x7f030190, 0x7f0302d0, 0x7f030396, 0x7f03039e, 0x7f0303e2,
		0x7f0303eb, 0x7f0303f8, 0x7f030444, 0x7f03048c, 0x7f03048d, 0x7f03048e, 0x7f03048f, 0x7f030490,
		0x7f03055b, 0x7f03055c, 0x7f03055d
	};
	public static final int[] IDS_l5 = new int[]
	{
		0x01010176, 0x010102c9, 0x7f0303f9
	};
	public static final int[] IDS_m5 = new int[]
	{
		0x7f03049c
	};
	public static final int[] IDS_n5 = new int[]
	{
		0x010100dc, 0x0101031f, 0x7f0302ae, 0x7f0303dd, 0x7f030581
	};
	public static final int[] IDS_o5 = new int[]
	{
		0x7f030382
	};
	public static final int[] IDS_q5 = new int[]
	{
		0x7f0303ac, 0x7f030579
	};
	public static final int[] IDS_r5 = new int[]
	{
		0x7f0303fb, 0x7f030402
	};
	public static final int[] IDS_s5 = new int[]
	{
		0x010100c4, 0x010100eb, 0x010100f1, 0x7f0301e5, 0x7f0301e6, 0x7f0301e7, 0x7f0301e8, 0x7f0301e9,
		0x7f030286, 0x7f030442, 0x7f030487, 0x7f030492
	};
	public static final int[] IDS_u5 = new int[]
	{
		0x7f030253
	};
	public static final int[] IDS_v5 = new int[]
	{
		0x7f030071
	};
	public static final int[] IDS_x5 = new int[]
	{
		0x01010034, 0x0101014f, 0x01010150, 0x7f030053, 0x7f03017a, 0x7f03017c, 0x7f0301a6, 0x7f03021a,
		0x7f03022c, 0x7f0303e7, 0x7f0304a8, 0x7f0304a9, 0x7f030540
	};
	/**
	 * 29 entries: seven lower-range values at indices 0 to 6, then 22 upper-range values.
	 */
	public static final int[] IDS_y5 = new int[]
	{
		0x01010034, 0x010100da, 0x0101011f, 0x0101014f, 0x01010150, 0x01010220, 0x01010264, 0x7f030033,
		0x7f030034, 0x7f030041, 0x7f030049, 0x7f030053, 0x7f0300e5, 0x7f030136, 0x7f03017b, 0x7f03021f,
		0x7f030224, 0x7f03022c, 0x7f030240, 0x7f030283, 0x7f03042f, 0x7f030430, 0x7f030458, 0x7f030459,
		0x7f03045a, 0x7f0304af, 0x7f0304b8, 0x7f030577, 0x7f030582
	};
	/**
	 * Ten entries. The run skips 0x7f030158, which IDS_W2 holds.
	 */
	public static final int[] IDS_z5 = new int[]
	{
		0x7f030153, 0x7f030154, 0x7f030155, 0x7f030156, 0x7f030157, 0x7f030159, 0x7f03015a, 0x7f03015b,
		0x7f03015c, 0x7f03015d
	};
	public static final int[] IDS_K5 = new int[]
	{
		0x7f030147, 0x7f030148, 0x7f030149, 0x7f03014a, 0x7f03014b, 0x7f03014c, 0x7f03014d, 0x7f030462,
		0x7f03046a, 0x7f0304a8, 0x7f0304a9
	};
	public static final int[] IDS_L5 = new int[]
	{
		0x0101011f, 0x01010120, 0x01010440, 0x7f030053, 0x7f03006c, 0x7f030152, 0x7f030462, 0x7f03046a
	};
	/**
	 * 25 entries; 0x0101000e is at index 0.
	 */
	public static final int[] IDS_R5 = new int[]
	{
		0x0101000e, 0x01010024, 0x01010146, 0x010102de, 0x010102df, 0x7f030222, 0x7f030223, 0x7f03027c,
		0x7f03027d, 0x7f0303ad, 0x7f030526, 0x7f030527, 0x7f03052c, 0x7f03052d, 0x7f03052e, 0x7f030535,
		0x7f030536, 0x7f030537, 0x7f03053b, 0x7f03053c, 0x7f03053d, 0x7f03055f, 0x7f030560, 0x7f030561,
		0x7f030566
	};
	public static final int[] IDS_S5 = new int[]
	{
		0x7f030483, 0x7f030484, 0x7f030485
	};
	public static final int[] IDS_T5 = new int[]
	{
		0x0101011f, 0x7f030025, 0x7f030036, 0x7f030050, 0x7f030053, 0x7f030054, 0x7f0301a6, 0x7f030397,
		0x7f030462, 0x7f03046a
	};
	public static final int[] IDS_e6 = new int[]
	{
		0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f030420
	};
	/**
	 * 0x7f03013e is also at index 0 of IDS_g8.
	 */
	public static final int[] IDS_f6 = new int[]
	{
		0x010100d0, 0x7f03013e
	};
	public static final int[] IDS_g6 = new int[]
	{
		0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
	};
	public static final int[] IDS_h6 = new int[]
	{
		0x01010199
	};
	public static final int[] IDS_i6 = new int[]
	{
		0x7f03017d
	};
	/**
	 * 14 entries: three lower-range values, then eleven upper-range values.
	 */
	public static final int[] IDS_j6 = new int[]
	{
		0x01010124, 0x01010125, 0x01010142, 0x7f030475, 0x7f03048b, 0x7f0304bd, 0x7f0304be, 0x7f0304c0,
		0x7f03052f, 0x7f030530, 0x7f030531, 0x7f03055e, 0x7f030568, 0x7f030569
	};
	public static final int[] IDS_k6 = new int[]
	{
		0x7f030578
	};
	public static final int[] IDS_l6 = new int[]
	{
		0x01010002, 0x010100f2, 0x0101014f
	};
	/**
	 * 27 entries, all in the upper range. The run from 0x7f0304c1 skips 0x7f0304d7 and 0x7f0304da.
	 */
	public static final int[] IDS_m6 = new int[]
	{
		0x7f0304c1, 0x7f0304c2, 0x7f0304c3, 0x7f0304c4, 0x7f0304c5, 0x7f0304c6, 0x7f0304c7, 0x7f0304c8,
		0x7f0304c9, 0x7f0304ca, 0x7f0304cb, 0x7f0304cc, 0x7f0304cd, 0x7f0304ce, 0x7f0304cf, 0x7f0304d0,
		0x7f0304d1, 0x7f0304d2, 0x7f0304d3, 0x7f0304d4, 0x7f0304d5, 0x7f0304d6, 0x7f0304d8, 0x7f0304d9,
		0x7f0304db, 0x7f0304dc, 0x7f0304dd
	};
	/**
	 * 16 entries. The twelve lower-range values come first, and the last four match the tail of
	 * IDS_r.
	 */
	public static final int[] IDS_n6 = new int[]
	{
		0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
		0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f03020e, 0x7f030217, 0x7f0304e3, 0x7f03051a
	};
	public static final int[] IDS_B6 = new int[]
	{
		0x7f030515
	};
	/**
	 * 74 entries. The upper-range part is made of several short consecutive runs, for example
	 * 0x7f030081 to 0x7f03008b, which is eleven values.
	 */
	public static final int[] IDS_D6 = new int[]
	{
		0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150, 0x01010157, 0x0101015a, 0x7f030081,
		0x7f030082, 0x7f030083, 0x7f030084, 0x7f030085, 0x7f030086, 0x7f030087, 0x7f030088, 0x7f030089,
		0x7f03008a, 0x7f03008b, 0x7f03015e, 0x7f03015f, 0x7f030160, 0x7f030161, 0x7f030162, 0x7f030163,
		0x7f030166, 0x7f030167, 0x7f0301ae, 0x7f0301af, 0x7f0301b0, 0x7f0301b1, 0x7f0301b2, 0x7f0301b3,
		0x7f0301b4, 0x7f0301b5, 0x7f0301bb, 0x7f0301bc, 0x7f0301bd, 0x7f0301be, 0x7f0301bf, 0x7f0301c0,
		0x7f0301c2, 0x7f0301c3, 0x7f0301cb, 0x7f030226, 0x7f030227, 0x7f030228, 0x7f030229, 0x7f03022f,
		0x7f030230, 0x7f030231, 0x7f030232, 0x7f030407, 0x7f030408, 0x7f030409, 0x7f03040a, 0x7f03040b,
		0x7f030414, 0x7f030415, 0x7f030416, 0x7f030422, 0x7f030423, 0x7f030424, 0x7f030462, 0x7f03046a,
		0x7f030495, 0x7f030496, 0x7f030497, 0x7f030498, 0x7f030499, 0x7f03049a, 0x7f03049b, 0x7f0304b5,
		0x7f0304b6, 0x7f0304b7
	};
	public static final int[] IDS_Y7 = new int[]
	{
		0x01010034, 0x7f0301b6, 0x7f0301b7
	};
	/**
	 * 35 entries. It contains the same six values, 0x7f030141 to 0x7f030146, that IDS_a holds at
	 * indices 3 to 8.
	 */
	public static final int[] IDS_c8 = new int[]
	{
		0x010100af, 0x01010140, 0x7f030048, 0x7f030093, 0x7f0300b1, 0x7f0300ed, 0x7f0300ee, 0x7f030141,
		0x7f030142, 0x7f030143, 0x7f030144, 0x7f030145, 0x7f030146, 0x7f0301ac, 0x7f0302cc, 0x7f0302e3,
		0x7f0302e5, 0x7f030398, 0x7f0303a1, 0x7f0303e5, 0x7f0303e6, 0x7f030420, 0x7f0304b0, 0x7f0304b2,
		0x7f0304b3, 0x7f030541, 0x7f030545, 0x7f030546, 0x7f030547, 0x7f030548, 0x7f030549, 0x7f03054a,
		0x7f03054b, 0x7f03054d, 0x7f03054e
	};
	public static final int[] IDS_d8 = new int[]
	{
		0x01010034, 0x01010098, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f030053
	};
	/**
	 * Twelve entries: the lower-range values 0x01010320 to 0x01010328, then 0x010103fa, 0x01010440
	 * and 0x7f03056a, all of which also appear in IDS_v2.
	 */
	public static final int[] IDS_e8 = new int[]
	{
		0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327,
		0x01010328, 0x010103fa, 0x01010440, 0x7f03056a
	};
	public static final int[] IDS_f8 = new int[]
	{
		0x010100d0, 0x7f030047, 0x7f03013a, 0x7f03013b, 0x7f0301a1, 0x7f030285, 0x7f0303da, 0x7f03040c,
		0x7f030493, 0x7f03056b, 0x7f03056d
	};
	public static final int[] IDS_g8 = new int[]
	{
		0x7f03013e, 0x7f03043c, 0x7f03043d, 0x7f03043e, 0x7f03043f
	};
	/**
	 * 0x01010000 at index 0 is the smallest value in the class (16842752).
	 */
	public static final int[] IDS_h8 = new int[]
	{
		0x01010000, 0x010100da, 0x7f0303fd, 0x7f030400, 0x7f030524
	};
	public static final int[] IDS_i8 = new int[]
	{
		0x010100d4, 0x7f030053, 0x7f030054
	};
	public static final int[] IDS_j8 = new int[]
	{
		0x010100c4
	};
	/**
	 * The last array. Its 0x010100d0 at index 0 also appears in IDS_p2, IDS_i, IDS_f6 and IDS_f8.
	 */
	public static final int[] IDS_k8 = new int[]
	{
		0x010100d0, 0x010100f2, 0x010100f3
	};
}
