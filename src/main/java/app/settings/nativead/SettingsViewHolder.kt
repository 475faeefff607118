/*
 * Gathers the settings screen's views from the generated binding into named fields, grouped by
 * settings section, so callers reach each view directly instead of through nested binding objects.
 * Construction also sets the text sizes of headers, section titles, info lines, option rows and
 * the name input, choosing larger values when isLargeText is true. All sizes here are in dip,
 * which, unlike sp, does not follow the system font scale, so isLargeText is the only size switch
 * these views get. Nothing is resized after construction.
 */
package app.settings.nativead

import android.util.TypedValue
import android.widget.TextView
import app.ui.binding.SettingsBinding

/**
 * isLargeText is a val read only during init, so showing the other size mode needs a new instance.
 */
class SettingsViewHolder(binding: SettingsBinding, val isLargeText : Boolean) {
    val background = binding.settingsBg

    val header = binding.settingsHeader

    val scrollLayout = binding.settingScrollLayout
    val scrollView = binding.settingsScrollview

    /**
     * The native ad container view, nested one binding level deeper than the sections.
     */
    val adView = binding.settingsAdview.settingsAdview

    /**
     * The eight language rows are containers; init resizes only their child at index 1, which must
     * be a TextView.
     */
    val languageTitle = binding.settingsLanguageBox.settingsLanguageTitleText
    val languageBoxHu = binding.settingsLanguageBox.langBoxHu
    val languageBoxEn = binding.settingsLanguageBox.langBoxEn
    val languageBoxDe = binding.settingsLanguageBox.langBoxDe
    val languageBoxSk = binding.settingsLanguageBox.langBoxSk
    val languageBoxHr = binding.settingsLanguageBox.langBoxHr
    val languageBoxSl = binding.settingsLanguageBox.langBoxSl
    val languageBoxSr = binding.settingsLanguageBox.langBoxSr
    val languageBoxRo = binding.settingsLanguageBox.langBoxRo

    /**
     * Each two-choice section exposes one box per choice, named False/True or by its values, plus
     * its title.
     */
    val orientationTitle = binding.settingsOrientationBox.settingsOrientationTitleText
    val orientationBoxFalse = binding.settingsOrientationBox.orientationBoxFalse
    val orientationBoxTrue = binding.settingsOrientationBox.orientationBoxTrue

    val playersTitle = binding.settingsPlayersBox.settingsPlayersTitleText
    val playersBoxTwo = binding.settingsPlayersBox.playersBox2
    val playersBoxThree = binding.settingsPlayersBox.playersBox3

    /**
     * Besides its two choice boxes, this section has a name and description for each choice, an
     * enclosing box and an error text.
     */
    val interventionTitle = binding.settingsInventionBox.settingsInterventionTitleText
    val interventionBoxFalse = binding.settingsInventionBox.inventionBoxFalse
    val interventionBoxTrue = binding.settingsInventionBox.inventionBoxTrue
    val interventionName = binding.settingsInventionBox.settingsInterventionName
    val interventionDesc = binding.settingsInventionBox.settingsInterventionDesc
    val noInterventionName = binding.settingsInventionBox.settingsNoInterventionName
    val noInterventionDesc = binding.settingsInventionBox.settingsNoInterventionDesc
    val interventionBox =  binding.settingsInventionBox.settingsInventionBox
    val interventionError = binding.settingsInventionBox.interventionErrorText

    val eightTitle = binding.settingsEightBox.settingsEightTitleText
    val eightBoxFalse = binding.settingsEightBox.eightBoxFalse
    val eightBoxTrue = binding.settingsEightBox.eightBoxTrue
    val eightBox = binding.settingsEightBox.settingsEightBox
    val eightFalseDesc = binding.settingsEightBox.settingsEightFalseDesc
    val eightTrueDesc = binding.settingsEightBox.settingsEightTrueDesc

    val nameTitle = binding.settingsNameBox.settingsNameTitleText
    val nameInput = binding.settingsNameBox.settingPlayernameText

    val cardCoverTitle = binding.settingsCardCoverBox.settingsCardcoverTitleText
    val cardCoverBoxFalse = binding.settingsCardCoverBox.cardCoverBoxFalse
    val cardCoverBoxTrue = binding.settingsCardCoverBox.cardCoverBoxTrue
    val cardCoverBox = binding.settingsCardCoverBox.settingsCardCoverBox

    val speedTitle = binding.settingsSpeedBox.settingsSpeedTitleText
    val speedBoxNormal = binding.settingsSpeedBox.speedBoxNormal
    val speedBoxFast = binding.settingsSpeedBox.speedBoxFast

    val fullscreenTitle = binding.settingsFullscreenBox.settingsFullscreenTitleText
    val fullscreenBoxFalse = binding.settingsFullscreenBox.fullscreenBoxFalse
    val fullscreenBoxTrue = binding.settingsFullscreenBox.fullscreenBoxTrue
    val fullscreenBox = binding.settingsFullscreenBox.settingsFullscreenBox

    val versionText = binding.settingsInfoBox.settingsInfoVersion
    val emailText = binding.settingsInfoBox.settingsInfoEmail
    val facebookText = binding.settingsInfoBox.settingsInfoFb

    /**
     * Every size pair below is large/normal, in dip.
     */
    init {
        // The header is 30 in large-text mode and 28 otherwise.
        val headerSize = if (isLargeText) 30f else 28f
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, headerSize)

        // The version line shares the section-title size, 22 or 20, not the info size used for
        // email and facebook.
        val titleSize = if (isLargeText) 22f else 20f
        languageTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        orientationTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        playersTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        interventionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        eightTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        nameTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        cardCoverTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        fullscreenTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        speedTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)

        // The email and facebook lines get 18 or 16.
        val infoSize = if(isLargeText) 18f else 16f
        emailText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize)
        facebookText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, infoSize)

        // The cast fails with an exception if a row's child at index 1 is missing or is not a
        // TextView, so the row layout must keep its label at that index.
        val rowSize = if (isLargeText) 18f else 15f
        (languageBoxHu.getChildAt(1) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        (languageBoxEn.getChildAt(1) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        (languageBoxDe.getChildAt(1) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        (languageBoxRo.getChildAt(1) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        (languageBoxSk.getChildAt(1) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        (languageBoxSl.getChildAt(1) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        (languageBoxSr.getChildAt(1) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        (languageBoxHr.getChildAt(1) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        // The choice names and descriptions of the intervention and eight sections share the row
        // size, 18 or 15.
        interventionName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        noInterventionName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        interventionDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        noInterventionDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        eightFalseDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)
        eightTrueDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rowSize)

        // The condition is negated here, but the result is still 20 in large-text mode and 18
        // otherwise, both above the row size.
        nameInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (!isLargeText) 18f else 20f)
    }
}
