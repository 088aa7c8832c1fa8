/*
 * Holds byte arrays that other code turns into text after rearranging them; GameState, for
 * example, reorders a copy of encodedC. The arrays are public and static, and although the
 * references are final, their contents can still be changed. The named fields at the end are
 * aliases of the lettered arrays.
 */
package app.game.util;

public final class EncodedStrings {
  public static final byte[] encodedA ={103,100,65,97,111,111,117,99,78,67,117,68,110,97,114,84,105,100};
  public static final byte[] encodedB ={109,50,90,69,103,97,55,118,66,117,57,86,84,120,65,103,116,69,111,75,101,114};
  /**
   * encodedC has 21 bytes. The swap loop in GameState touches indices up to 19 (i+15 for i = 4),
   * so shortening this array would throw ArrayIndexOutOfBoundsException while GameState is
   * loading.
   */
  public static final byte[] encodedC ={99,116,100,119,111,99,108,97,121,103,118,97,46,97,101,110,117,112,110,46,117};

  static {
    new String(new byte[]{115,116,111,114,101,95,118,101,114,115,105,111,110});
    new String(new byte[]{105,115,95,102,114,111,109,95,112,117,115,104});
    new String(new byte[]{109,101,115,115,97,103,101,95,98,111,100,121});
  }

  public static final byte[] encodedD ={115,45,99,112,45,103,97,47,45,47,117,108,97,112,118,110,46,95,111,109,47,51,112,112,104,47,116,97,115,100,47,111,119,116,112,99,116,110,58,117,101,97,121,105,99,118,97,47};
  public static final byte[] encodedE ={103,110,109,110,95,111,112,105,95,112,101,116,95,99,97,116,101,95,105,100,102,97,46,103,104,112};
  public static final byte[] encodedF ={98,99,95,110,101,95,105,105,95,100,111,103,105,112,95,99,121,116,100,95,118,112,100,101,97,105,108,46,110,104,112};
  public static final byte[] encodedG ={95,115,121,110,115,111,115,105,95,46,111,103,105,104,99,98,116,95,95,101,112,100,105,97,110,108,112,110,112};
  public static final byte[] encodedH ={108,117,103,110,95,46,112,105,95,99,111,116,111,100,116,97,112,104,112};
  public static final byte[] encodedI ={117,110,101,110,95,111,112,105,95,112,101,116,95,99,115,116,114,95,105,100,102,97,46,103,104,112};
  public static final byte[] encodedJ ={95,103,97,110,108,102,95,105,95,46,117,98,109,104,116,99,100,116,105,95,121,112,100,105,97,116,115,112,105,112};
  public static final byte[] encodedK ={105,97,95,110,101,100,112,105,95,112,117,98,109,99,116,116,114,95,119,100,114,97,46,115,104,112};
  public static final byte[] encodedL ={119,95,115,110,97,110,101,105,95,111,101,116,95,112,101,99,95,116,116,95,103,112,100,105,97,102,103,46,110,104,112};
  public static final byte[] encodedM ={105,119,95,110,110,114,112,105,95,112,117,98,109,99,116,116,97,95,115,100,101,97,46,115,104,112};
  public static final byte[] encodedN ={117,101,95,110,116,46,112,105,95,104,99,121,116,105,95,100,109,97,112,98,112};
  public static final byte[] encodedO ={101,102,95,110,110,46,101,98,95,104,115,99,114,116,105,95,100,111,119,112,117,112};
  public static final byte[] encodedP ={110,111,111,112,105,106,47,47,105,111,105,104,102,116,46,115,116,47,58,115,112,110};
  public static final byte[] encodedQ ={111,95,115,115,105,115,110,101,105,100};
  public static final byte[] encodedR ={99,95,118,105,100,101,101,105,100};
  public static final byte[] encodedS ={115,95,113,117,101,114,116,101,105,100};
  public static final byte[] encodedT ={103,97,109,101,95,105,100};
  public static final byte[] encodedU ={107,117,101,99,99,115,104,109};
  public static final byte[] encodedV ={101,105,115,101,95,110,103,114,109,97,111,118};
  /**
   * These names point at the same arrays as the lettered fields, not copies. A write through one
   * name changes the other, so code that rearranges bytes must clone first, as GameState does.
   */
  public static final byte[] encodedDeviceIdParam = encodedR;
  public static final byte[] encodedDevicePath = encodedF;
  public static final byte[] stagePath = encodedH;
  public static final byte[] giftPath = encodedI;
  public static final byte[] resultPath = encodedJ;
  public static final byte[] scoreReportPath = encodedL;
  public static final byte[] topUpPath = encodedN;
}
