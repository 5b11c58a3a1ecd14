/*
 * Holds 254 Compose color values as static final longs, each created once in the static block by
 * passing an ARGB literal to ColorKt.Color. Palette.INSTANCE is the single instance, and callers
 * read values through its getters, which exist only for the eleven swatch fields; the remaining
 * fields are read nowhere outside this class. All values are set during class initialization, so
 * by the time outside code holds INSTANCE every field carries its final value.
 */
package app.ui.components;

import androidx.compose.ui.graphics.ColorKt;

public final class Palette {
   /**
    * Static initializers run in textual order, so INSTANCE is created before the static block
    * assigns any color. This works only because the constructor reads no field; a constructor that
    * read a color would see 0.
    */
   public static final Palette INSTANCE = new Palette();
   /**
    * Fields are long rather than Color because Compose's Color is an inline value class that Java
    * sees as its underlying packed long. Each is final and must be assigned exactly once in the
    * static block; a declared field with no assignment there fails to compile.
    */
   private static final long colorFFEBEE;
   private static final long colorFFCDD2;
   private static final long colorEF9A9A;
   private static final long colorE57373;
   private static final long colorEF5350;
   private static final long colorF44336;
   /**
    * swatchK sits in the declaration sequence between two named colors and is one of the eleven
    * fields with a getter. Its position here does not affect its value, which comes only from its
    * assignment in the static block.
    */
   private static final long swatchK;
   private static final long colorD32F2F;
   private static final long colorC62828;
   private static final long colorB71C1C;
   private static final long colorFF8A80;
   private static final long colorFF5252;
   private static final long colorFF1744;
   private static final long colorD50000;
   private static final long colorEDE7F6;
   private static final long colorD1C4E9;
   private static final long colorB39DDB;
   private static final long color9575CD;
   private static final long color7E57C2;
   private static final long color673AB7;
   private static final long color5E35B1;
   private static final long color512DA8;
   private static final long color4527A0;
   private static final long color311B92;
   private static final long colorB388FF;
   private static final long color7C4DFF;
   private static final long color651FFF;
   private static final long color6200EA;
   private static final long colorE1F5FE;
   private static final long colorB3E5FC;
   private static final long color81D4FA;
   private static final long color4FC3F7;
   private static final long color29B6F6;
   private static final long color03A9F4;
   private static final long color039BE5;
   private static final long color0288D1;
   private static final long color0277BD;
   private static final long color01579B;
   private static final long color80D8FF;
   private static final long color40C4FF;
   private static final long color00B0FF;
   private static final long color0091EA;
   private static final long colorE8F5E9;
   private static final long colorC8E6C9;
   /**
    * swatchH and swatchI are declared next to each other and, together with swatchJ a few fields
    * later, are assigned in the same order in the static block.
    */
   private static final long swatchH;
   private static final long swatchI;
   private static final long color66BB6A;
   private static final long color4CAF50;
   private static final long color43A047;
   private static final long swatchJ;
   private static final long color2E7D32;
   private static final long color1B5E20;
   private static final long colorB9F6CA;
   private static final long color69F0AE;
   private static final long color00E676;
   private static final long color00C853;
   private static final long colorFFFDE7;
   private static final long colorFFF9C4;
   private static final long colorFFF59D;
   private static final long colorFFF176;
   private static final long colorFFEE58;
   private static final long colorFFEB3B;
   private static final long colorFDD835;
   private static final long colorFBC02D;
   private static final long colorF9A825;
   private static final long colorF57F17;
   private static final long colorFFFF8D;
   private static final long colorFFFF00;
   private static final long colorFFEA00;
   private static final long colorFFD600;
   private static final long colorFBE9E7;
   private static final long colorFFCCBC;
   private static final long colorFFAB91;
   private static final long colorFF8A65;
   private static final long colorFF7043;
   private static final long colorFF5722;
   private static final long colorF4511E;
   private static final long colorE64A19;
   private static final long colorD84315;
   private static final long colorBF360C;
   private static final long colorFF9E80;
   private static final long colorFF6E40;
   private static final long colorFF3D00;
   private static final long colorDD2C00;
   private static final long colorECEFF1;
   private static final long colorCFD8DC;
   private static final long colorB0BEC5;
   private static final long color90A4AE;
   private static final long color78909C;
   private static final long color607D8B;
   private static final long color546E7A;
   private static final long color455A64;
   private static final long color37474F;
   private static final long color263238;
   private static final long colorFCE4EC;
   private static final long colorF8BBD0;
   private static final long colorF48FB1;
   private static final long colorF06292;
   private static final long colorEC407A;
   private static final long colorE91E63;
   private static final long colorD81B60;
   private static final long colorC2185B;
   private static final long colorAD1457;
   private static final long color880E4F;
   private static final long colorFF80AB;
   private static final long colorFF4081;
   private static final long colorF50057;
   private static final long colorC51162;
   private static final long colorE8EAF6;
   private static final long colorC5CAE9;
   private static final long color9FA8DA;
   private static final long color7986CB;
   private static final long color5C6BC0;
   private static final long color3F51B5;
   private static final long color3949AB;
   private static final long color303F9F;
   private static final long color283593;
   private static final long color1A237E;
   private static final long color8C9EFF;
   private static final long color536DFE;
   private static final long color3D5AFE;
   private static final long color304FFE;
   private static final long colorE0F7FA;
   private static final long colorB2EBF2;
   private static final long color80DEEA;
   private static final long color4DD0E1;
   private static final long color26C6DA;
   private static final long color00BCD4;
   private static final long color00ACC1;
   private static final long color0097A7;
   private static final long color00838F;
   private static final long color006064;
   private static final long color84FFFF;
   private static final long color18FFFF;
   private static final long color00E5FF;
   private static final long color00B8D4;
   private static final long colorF1F8E9;
   private static final long colorDCEDC8;
   private static final long colorC5E1A5;
   private static final long colorAED581;
   private static final long color9CCC65;
   private static final long color8BC34A;
   private static final long color7CB342;
   private static final long color689F38;
   private static final long color558B2F;
   private static final long color33691E;
   private static final long colorCCFF90;
   private static final long colorB2FF59;
   private static final long color76FF03;
   private static final long color64DD17;
   private static final long colorFFF8E1;
   private static final long colorFFECB3;
   private static final long colorFFE082;
   private static final long colorFFD54F;
   private static final long colorFFCA28;
   /**
    * swatchA and swatchB are adjacent both here and in the static block.
    */
   private static final long swatchA;
   private static final long swatchB;
   private static final long colorFFA000;
   private static final long colorFF8F00;
   private static final long colorFF6F00;
   private static final long colorFFE57F;
   private static final long colorFFD740;
   private static final long colorFFC400;
   private static final long colorFFAB00;
   private static final long colorEFEBE9;
   private static final long colorD7CCC8;
   private static final long colorBCAAA4;
   private static final long colorA1887F;
   private static final long color8D6E63;
   private static final long color795548;
   /**
    * swatchG is the only exposed field in its run of declarations.
    */
   private static final long swatchG;
   private static final long color5D4037;
   private static final long color4E342E;
   private static final long color3E2723;
   private static final long colorF3E5F5;
   private static final long colorE1BEE7;
   private static final long colorCE93D8;
   private static final long colorBA68C8;
   private static final long colorAB47BC;
   private static final long color9C27B0;
   private static final long color8E24AA;
   private static final long color7B1FA2;
   private static final long color6A1B9A;
   private static final long color4A148C;
   private static final long colorEA80FC;
   private static final long colorE040FB;
   private static final long colorD500F9;
   private static final long colorAA00FF;
   private static final long colorE3F2FD;
   private static final long colorBBDEFB;
   /**
    * swatchC, swatchD, swatchE and swatchF are spread over the next few declarations, not grouped
    * together.
    */
   private static final long swatchC;
   private static final long color64B5F6;
   private static final long color42A5F5;
   private static final long swatchD;
   private static final long color1E88E5;
   private static final long swatchE;
   private static final long swatchF;
   private static final long color0D47A1;
   private static final long color82B1FF;
   private static final long color448AFF;
   private static final long color2979FF;
   private static final long color2962FF;
   private static final long colorE0F2F1;
   private static final long colorB2DFDB;
   private static final long color80CBC4;
   private static final long color4DB6AC;
   private static final long color26A69A;
   private static final long color009688;
   private static final long color00897B;
   private static final long color00796B;
   private static final long color00695C;
   private static final long color004D40;
   private static final long colorA7FFEB;
   private static final long color64FFDA;
   private static final long color1DE9B6;
   private static final long color00BFA5;
   private static final long colorF9FBE7;
   private static final long colorF0F4C3;
   private static final long colorE6EE9C;
   private static final long colorDCE775;
   private static final long colorD4E157;
   private static final long colorCDDC39;
   private static final long colorC0CA33;
   private static final long colorAFB42B;
   private static final long color9E9D24;
   private static final long color827717;
   private static final long colorF4FF81;
   private static final long colorEEFF41;
   private static final long colorC6FF00;
   private static final long colorAEEA00;
   private static final long colorFFF3E0;
   private static final long colorFFE0B2;
   private static final long colorFFCC80;
   private static final long colorFFB74D;
   private static final long colorFFA726;
   private static final long colorFF9800;
   private static final long colorFB8C00;
   private static final long colorF57C00;
   private static final long colorEF6C00;
   private static final long colorE65100;
   private static final long colorFFD180;
   private static final long colorFFAB40;
   private static final long colorFF9100;
   private static final long colorFF6D00;
   /**
    * Declarations end here, and the static block assigns the same names in the same order, so each
    * field can be checked against its assignment line by line.
    */
   private static final long colorFAFAFA;
   private static final long colorF5F5F5;
   private static final long colorEEEEEE;
   private static final long colorE0E0E0;
   private static final long colorBDBDBD;
   private static final long color9E9E9E;
   private static final long color757575;
   private static final long color616161;
   private static final long color424242;
   private static final long color212121;

   /**
    * Each getter is an instance method that returns a static field, so callers go through
    * Palette.INSTANCE. The returned long is Compose's packed color, not the literal written in the
    * static block; pass it to Compose APIs rather than treating it as an ARGB int.
    */
   public final long getSwatchA() {
      return swatchA;
   }

   public final long getSwatchB() {
      return swatchB;
   }

   public final long getSwatchC() {
      return swatchC;
   }

   public final long getSwatchD() {
      return swatchD;
   }

   public final long getSwatchE() {
      return swatchE;
   }

   public final long getSwatchF() {
      return swatchF;
   }

   public final long getSwatchG() {
      return swatchG;
   }

   public final long getSwatchH() {
      return swatchH;
   }

   public final long getSwatchI() {
      return swatchI;
   }

   public final long getSwatchJ() {
      return swatchJ;
   }

   /**
    * The getters run in the alphabetical order of the swatch letters, not in declaration order:
    * swatchK is declared first and swatchA much later.
    */
   public final long getSwatchK() {
      return swatchK;
   }

   /**
    * Private so INSTANCE remains the only instance; it does no work, which the early creation of
    * INSTANCE during static initialization depends on.
    */
   private Palette() {
   }

   static {
      // The JVM runs this block once, during class initialization, before code outside the class
      // can read a field. Each call hands ColorKt.Color a literal that Compose reads as 0xAARRGGBB
      // and turns it into Compose's packed sRGB form, so the stored long differs from the literal.
      // No assignment reads another field, so the order of these lines does not change any result.
      colorFFEBEE = ColorKt.Color(4294962158L);
      // Every literal here is a ten-digit value above Integer.MAX_VALUE, so each one needs the L
      // suffix; without it the code does not compile.
      colorFFCDD2 = ColorKt.Color(4294954450L);
      colorEF9A9A = ColorKt.Color(4293892762L);
      colorE57373 = ColorKt.Color(4293227379L);
      colorEF5350 = ColorKt.Color(4293874512L);
      colorF44336 = ColorKt.Color(4294198070L);
      // swatchK is set here; getSwatchK returns this converted value.
      swatchK = ColorKt.Color(4293212469L);
      colorD32F2F = ColorKt.Color(4292030255L);
      colorC62828 = ColorKt.Color(4291176488L);
      colorB71C1C = ColorKt.Color(4290190364L);
      colorFF8A80 = ColorKt.Color(4294937216L);
      colorFF5252 = ColorKt.Color(4294922834L);
      colorFF1744 = ColorKt.Color(4294907716L);
      colorD50000 = ColorKt.Color(4292149248L);
      // To add a color, declare it with the others, assign it exactly once in this block, and add
      // a getter if callers outside the class need it.
      colorEDE7F6 = ColorKt.Color(4293781494L);
      colorD1C4E9 = ColorKt.Color(4291937513L);
      colorB39DDB = ColorKt.Color(4289961435L);
      color9575CD = ColorKt.Color(4287985101L);
      color7E57C2 = ColorKt.Color(4286470082L);
      color673AB7 = ColorKt.Color(4284955319L);
      color5E35B1 = ColorKt.Color(4284364209L);
      color512DA8 = ColorKt.Color(4283510184L);
      color4527A0 = ColorKt.Color(4282722208L);
      color311B92 = ColorKt.Color(4281408402L);
      colorB388FF = ColorKt.Color(4289956095L);
      color7C4DFF = ColorKt.Color(4286336511L);
      color651FFF = ColorKt.Color(4284817407L);
      color6200EA = ColorKt.Color(4284612842L);
      colorE1F5FE = ColorKt.Color(4292998654L);
      colorB3E5FC = ColorKt.Color(4289979900L);
      color81D4FA = ColorKt.Color(4286698746L);
      color4FC3F7 = ColorKt.Color(4283417591L);
      color29B6F6 = ColorKt.Color(4280923894L);
      color03A9F4 = ColorKt.Color(4278430196L);
      color039BE5 = ColorKt.Color(4278426597L);
      color0288D1 = ColorKt.Color(4278356177L);
      color0277BD = ColorKt.Color(4278351805L);
      color01579B = ColorKt.Color(4278278043L);
      color80D8FF = ColorKt.Color(4286634239L);
      color40C4FF = ColorKt.Color(4282434815L);
      color00B0FF = ColorKt.Color(4278235391L);
      color0091EA = ColorKt.Color(4278227434L);
      colorE8F5E9 = ColorKt.Color(4293457385L);
      colorC8E6C9 = ColorKt.Color(4291356361L);
      // swatchH and swatchI are assigned back to back; swatchJ follows a few lines later.
      swatchH = ColorKt.Color(4289058471L);
      swatchI = ColorKt.Color(4286695300L);
      color66BB6A = ColorKt.Color(4284922730L);
      color4CAF50 = ColorKt.Color(4283215696L);
      color43A047 = ColorKt.Color(4282622023L);
      swatchJ = ColorKt.Color(4281896508L);
      color2E7D32 = ColorKt.Color(4281236786L);
      color1B5E20 = ColorKt.Color(4279983648L);
      colorB9F6CA = ColorKt.Color(4290377418L);
      color69F0AE = ColorKt.Color(4285132974L);
      color00E676 = ColorKt.Color(4278249078L);
      color00C853 = ColorKt.Color(4278241363L);
      colorFFFDE7 = ColorKt.Color(4294966759L);
      colorFFF9C4 = ColorKt.Color(4294965700L);
      colorFFF59D = ColorKt.Color(4294964637L);
      colorFFF176 = ColorKt.Color(4294963574L);
      colorFFEE58 = ColorKt.Color(4294962776L);
      colorFFEB3B = ColorKt.Color(4294961979L);
      colorFDD835 = ColorKt.Color(4294826037L);
      colorFBC02D = ColorKt.Color(4294688813L);
      colorF9A825 = ColorKt.Color(4294551589L);
      colorF57F17 = ColorKt.Color(4294278935L);
      colorFFFF8D = ColorKt.Color(4294967181L);
      colorFFFF00 = ColorKt.Color(4294967040L);
      colorFFEA00 = ColorKt.Color(4294961664L);
      colorFFD600 = ColorKt.Color(4294956544L);
      colorFBE9E7 = ColorKt.Color(4294699495L);
      colorFFCCBC = ColorKt.Color(4294954172L);
      colorFFAB91 = ColorKt.Color(4294945681L);
      colorFF8A65 = ColorKt.Color(4294937189L);
      colorFF7043 = ColorKt.Color(4294930499L);
      colorFF5722 = ColorKt.Color(4294924066L);
      colorF4511E = ColorKt.Color(4294201630L);
      colorE64A19 = ColorKt.Color(4293282329L);
      colorD84315 = ColorKt.Color(4292363029L);
      colorBF360C = ColorKt.Color(4290721292L);
      colorFF9E80 = ColorKt.Color(4294942336L);
      colorFF6E40 = ColorKt.Color(4294929984L);
      colorFF3D00 = ColorKt.Color(4294917376L);
      colorDD2C00 = ColorKt.Color(4292684800L);
      colorECEFF1 = ColorKt.Color(4293718001L);
      colorCFD8DC = ColorKt.Color(4291811548L);
      colorB0BEC5 = ColorKt.Color(4289773253L);
      color90A4AE = ColorKt.Color(4287669422L);
      color78909C = ColorKt.Color(4286091420L);
      color607D8B = ColorKt.Color(4284513675L);
      color546E7A = ColorKt.Color(4283723386L);
      color455A64 = ColorKt.Color(4282735204L);
      color37474F = ColorKt.Color(4281812815L);
      color263238 = ColorKt.Color(4280693304L);
      colorFCE4EC = ColorKt.Color(4294763756L);
      colorF8BBD0 = ColorKt.Color(4294491088L);
      colorF48FB1 = ColorKt.Color(4294217649L);
      colorF06292 = ColorKt.Color(4293943954L);
      colorEC407A = ColorKt.Color(4293673082L);
      colorE91E63 = ColorKt.Color(4293467747L);
      colorD81B60 = ColorKt.Color(4292352864L);
      colorC2185B = ColorKt.Color(4290910299L);
      colorAD1457 = ColorKt.Color(4289533015L);
      color880E4F = ColorKt.Color(4287106639L);
      colorFF80AB = ColorKt.Color(4294934699L);
      colorFF4081 = ColorKt.Color(4294918273L);
      colorF50057 = ColorKt.Color(4294246487L);
      colorC51162 = ColorKt.Color(4291105122L);
      colorE8EAF6 = ColorKt.Color(4293454582L);
      colorC5CAE9 = ColorKt.Color(4291152617L);
      color9FA8DA = ColorKt.Color(4288653530L);
      color7986CB = ColorKt.Color(4286154443L);
      color5C6BC0 = ColorKt.Color(4284246976L);
      color3F51B5 = ColorKt.Color(4282339765L);
      color3949AB = ColorKt.Color(4281944491L);
      color303F9F = ColorKt.Color(4281352095L);
      color283593 = ColorKt.Color(4280825235L);
      color1A237E = ColorKt.Color(4279903102L);
      color8C9EFF = ColorKt.Color(4287405823L);
      color536DFE = ColorKt.Color(4283657726L);
      color3D5AFE = ColorKt.Color(4282211070L);
      color304FFE = ColorKt.Color(4281356286L);
      colorE0F7FA = ColorKt.Color(4292933626L);
      colorB2EBF2 = ColorKt.Color(4289915890L);
      color80DEEA = ColorKt.Color(4286635754L);
      color4DD0E1 = ColorKt.Color(4283289825L);
      color26C6DA = ColorKt.Color(4280731354L);
      color00BCD4 = ColorKt.Color(4278238420L);
      color00ACC1 = ColorKt.Color(4278234305L);
      color0097A7 = ColorKt.Color(4278228903L);
      color00838F = ColorKt.Color(4278223759L);
      color006064 = ColorKt.Color(4278214756L);
      color84FFFF = ColorKt.Color(4286906367L);
      color18FFFF = ColorKt.Color(4279828479L);
      color00E5FF = ColorKt.Color(4278248959L);
      color00B8D4 = ColorKt.Color(4278237396L);
      colorF1F8E9 = ColorKt.Color(4294047977L);
      colorDCEDC8 = ColorKt.Color(4292668872L);
      colorC5E1A5 = ColorKt.Color(4291158437L);
      colorAED581 = ColorKt.Color(4289648001L);
      color9CCC65 = ColorKt.Color(4288466021L);
      color8BC34A = ColorKt.Color(4287349578L);
      color7CB342 = ColorKt.Color(4286362434L);
      color689F38 = ColorKt.Color(4285046584L);
      color558B2F = ColorKt.Color(4283796271L);
      color33691E = ColorKt.Color(4281559326L);
      colorCCFF90 = ColorKt.Color(4291624848L);
      colorB2FF59 = ColorKt.Color(4289920857L);
      color76FF03 = ColorKt.Color(4285988611L);
      color64DD17 = ColorKt.Color(4284800279L);
      colorFFF8E1 = ColorKt.Color(4294965473L);
      colorFFECB3 = ColorKt.Color(4294962355L);
      colorFFE082 = ColorKt.Color(4294959234L);
      colorFFD54F = ColorKt.Color(4294956367L);
      colorFFCA28 = ColorKt.Color(4294953512L);
      // swatchA and swatchB are assigned consecutively, between two named colors.
      swatchA = ColorKt.Color(4294951175L);
      swatchB = ColorKt.Color(4294947584L);
      colorFFA000 = ColorKt.Color(4294942720L);
      colorFF8F00 = ColorKt.Color(4294938368L);
      colorFF6F00 = ColorKt.Color(4294930176L);
      colorFFE57F = ColorKt.Color(4294960511L);
      colorFFD740 = ColorKt.Color(4294956864L);
      colorFFC400 = ColorKt.Color(4294951936L);
      colorFFAB00 = ColorKt.Color(4294945536L);
      colorEFEBE9 = ColorKt.Color(4293913577L);
      colorD7CCC8 = ColorKt.Color(4292332744L);
      colorBCAAA4 = ColorKt.Color(4290554532L);
      colorA1887F = ColorKt.Color(4288776319L);
      color8D6E63 = ColorKt.Color(4287458915L);
      color795548 = ColorKt.Color(4286141768L);
      // swatchG receives its value here, between two named colors.
      swatchG = ColorKt.Color(4285353025L);
      color5D4037 = ColorKt.Color(4284301367L);
      color4E342E = ColorKt.Color(4283315246L);
      color3E2723 = ColorKt.Color(4282263331L);
      colorF3E5F5 = ColorKt.Color(4294174197L);
      colorE1BEE7 = ColorKt.Color(4292984551L);
      colorCE93D8 = ColorKt.Color(4291728344L);
      colorBA68C8 = ColorKt.Color(4290406600L);
      colorAB47BC = ColorKt.Color(4289415100L);
      color9C27B0 = ColorKt.Color(4288423856L);
      color8E24AA = ColorKt.Color(4287505578L);
      color7B1FA2 = ColorKt.Color(4286259106L);
      color6A1B9A = ColorKt.Color(4285143962L);
      color4A148C = ColorKt.Color(4283045004L);
      colorEA80FC = ColorKt.Color(4293558524L);
      colorE040FB = ColorKt.Color(4292886779L);
      colorD500F9 = ColorKt.Color(4292149497L);
      colorAA00FF = ColorKt.Color(4289331455L);
      colorE3F2FD = ColorKt.Color(4293128957L);
      colorBBDEFB = ColorKt.Color(4290502395L);
      // swatchC is set here; swatchD, swatchE and swatchF follow within the next few assignments.
      swatchC = ColorKt.Color(4287679225L);
      color64B5F6 = ColorKt.Color(4284790262L);
      color42A5F5 = ColorKt.Color(4282557941L);
      swatchD = ColorKt.Color(4280391411L);
      color1E88E5 = ColorKt.Color(4280191205L);
      // swatchE and swatchF are assigned one after the other.
      swatchE = ColorKt.Color(4279858898L);
      swatchF = ColorKt.Color(4279592384L);
      color0D47A1 = ColorKt.Color(4279060385L);
      color82B1FF = ColorKt.Color(4286755327L);
      color448AFF = ColorKt.Color(4282682111L);
      color2979FF = ColorKt.Color(4280908287L);
      color2962FF = ColorKt.Color(4280902399L);
      colorE0F2F1 = ColorKt.Color(4292932337L);
      colorB2DFDB = ColorKt.Color(4289912795L);
      color80CBC4 = ColorKt.Color(4286630852L);
      color4DB6AC = ColorKt.Color(4283283116L);
      color26A69A = ColorKt.Color(4280723098L);
      color009688 = ColorKt.Color(4278228616L);
      color00897B = ColorKt.Color(4278225275L);
      color00796B = ColorKt.Color(4278221163L);
      color00695C = ColorKt.Color(4278217052L);
      color004D40 = ColorKt.Color(4278209856L);
      colorA7FFEB = ColorKt.Color(4289200107L);
      color64FFDA = ColorKt.Color(4284809178L);
      color1DE9B6 = ColorKt.Color(4280150454L);
      color00BFA5 = ColorKt.Color(4278239141L);
      colorF9FBE7 = ColorKt.Color(4294573031L);
      colorF0F4C3 = ColorKt.Color(4293981379L);
      colorE6EE9C = ColorKt.Color(4293324444L);
      colorDCE775 = ColorKt.Color(4292667253L);
      colorD4E157 = ColorKt.Color(4292141399L);
      colorCDDC39 = ColorKt.Color(4291681337L);
      colorC0CA33 = ColorKt.Color(4290824755L);
      colorAFB42B = ColorKt.Color(4289705003L);
      color9E9D24 = ColorKt.Color(4288584996L);
      color827717 = ColorKt.Color(4286740247L);
      colorF4FF81 = ColorKt.Color(4294246273L);
      colorEEFF41 = ColorKt.Color(4293852993L);
      colorC6FF00 = ColorKt.Color(4291231488L);
      colorAEEA00 = ColorKt.Color(4289653248L);
      colorFFF3E0 = ColorKt.Color(4294964192L);
      colorFFE0B2 = ColorKt.Color(4294959282L);
      colorFFCC80 = ColorKt.Color(4294954112L);
      colorFFB74D = ColorKt.Color(4294948685L);
      colorFFA726 = ColorKt.Color(4294944550L);
      colorFF9800 = ColorKt.Color(4294940672L);
      colorFB8C00 = ColorKt.Color(4294675456L);
      colorF57C00 = ColorKt.Color(4294278144L);
      colorEF6C00 = ColorKt.Color(4293880832L);
      colorE65100 = ColorKt.Color(4293284096L);
      colorFFD180 = ColorKt.Color(4294955392L);
      colorFFAB40 = ColorKt.Color(4294945600L);
      colorFF9100 = ColorKt.Color(4294938880L);
      colorFF6D00 = ColorKt.Color(4294929664L);
      colorFAFAFA = ColorKt.Color(4294638330L);
      colorF5F5F5 = ColorKt.Color(4294309365L);
      colorEEEEEE = ColorKt.Color(4293848814L);
      colorE0E0E0 = ColorKt.Color(4292927712L);
      colorBDBDBD = ColorKt.Color(4290624957L);
      color9E9E9E = ColorKt.Color(4288585374L);
      color757575 = ColorKt.Color(4285887861L);
      color616161 = ColorKt.Color(4284572001L);
      color424242 = ColorKt.Color(4282532418L);
      // This is the last assignment; once the block finishes, class initialization is complete and
      // every getter returns its assigned value.
      color212121 = ColorKt.Color(4280361249L);
   }
}
