// Stand-ins under the name ResultUtils: MaterialTheme.typography and the app's palette as the
// settings body reads them, and the emptiness of a value it is handed (InputValue).
package unnamed

object ResultUtils {
    @JvmStatic fun typeScale(composer: UiComposer) = composer.consume(TypeLocals.TYPE_SCALE) as TypeScale

    @JvmStatic fun palette(composer: UiComposer) = composer.consume(PaletteLocals.current) as Palette

    @JvmStatic fun isEmptyValue(value: InputValue) = value.isEmpty()
}
