/*
 * Single interface combining many lh function interfaces and sh.c_2, with a nested Invokers class
 * of static helpers that forward to an instance's call overloads.
 */
package functional;

public
interface Invokable extends
        lh.a_2,
        lh.l_2,
        lh.b_2,
        lh.c_2,
        lh.d_2,
        lh.e_2,
        lh.f_2,
        lh.g_2,
        lh.h_2,
        lh.i_2,
        lh.j_2,
        lh.k_2,
        lh.p_2,
        lh.m_2,
        lh.n_2,
        lh.o_2,
        lh.q_2,
        lh.r_2,
        lh.s_2,
        lh.t_2,
        lh.u_2,
        lh.v_2,
        lh.w_2,
        sh.c_2 {
  /**
   * Each helper calls this_.call with the same arguments in the same order; overloads exist for
   * zero to four and for six arguments, and a null this_ throws NullPointerException.
   */
  abstract class Invokers {

    public static Object call(Invokable this_) {
      return this_.call();
    }

    public static Object call(Invokable this_, Object p1) {
      return this_.call(p1);
    }

    public static Object call(Invokable this_, Object p1, Object p2) {
      return this_.call(p1, p2);
    }

    public static Object call(Invokable this_, Object p1, Object p2, Object p3) {
      return this_.call(p1, p2, p3);
    }

    public static Object call(Invokable this_,
                                 Object p1, Object p2, Object p3, Object p4) {
      return this_.call(p1, p2, p3, p4);
    }

    public static Object call(Invokable this_,
                                 Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
      return this_.call(p1, p2, p3, p4, p5, p6);
    }
  }
}
