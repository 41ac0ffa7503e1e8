/*
 * Republishes the text style tokens and the shape set from TypographyValues under fixed names,
 * read when this class initializes.
 */
package unnamed;

public abstract class TypographyTokens {

   public static final TextToken HeadlineStyle = TypographyValues.headline;
   public static final TextToken TitleStyle = TypographyValues.title;
   public static final TextToken BodyStyle = TypographyValues.body;
   public static final TextToken LabelStyle = TypographyValues.label;
   public static final TextToken CaptionStyle = TypographyValues.caption;
   public static final TextToken CardStyle = TypographyValues.card;
   public static final TextToken ButtonStyle = TypographyValues.button;
   public static final TextToken DisplayStyle = TypographyValues.display;
   public static final ShapeToken ShapeSet = TypographyValues.shapes;

   static {
      // Static initializers run in source order, so this call happens after every constant above
      // has been assigned.
      Layouts.percent(100);
   }
}
