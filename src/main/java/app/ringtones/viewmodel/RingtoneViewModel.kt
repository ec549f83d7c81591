/*
 * Builds a list of Ringtone entries from the app's raw resources and hands it to the caller
 * through a callback. loadAllRingtones starts a coroutine on the main dispatcher. That coroutine
 * runs the three private builder methods in a fixed order on the IO dispatcher, and each builder
 * passes entries to RingtoneCatalog.add with the same local list. The coroutine then stores that
 * list in the public ringtones field and calls onComplete on the main thread. The field is the
 * only state shared between calls, and a non-empty value makes later calls skip the build and run
 * the callback at once.
 */
package app.ringtones.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.ringtones.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import model.Ringtone
import util.RingtoneCatalog

/**
 * Holds the ringtone list for this ViewModel instance. The list is built once by loadAllRingtones
 * and reused by later calls, as long as the build left it non-empty.
 */
class RingtoneViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created once per ViewModel and added to the context of both coroutines that loadAllRingtones
     * starts, so one instance serves every load made through this ViewModel.
     */
    private val exceptionHandler = RingtoneExceptionHandler(CoroutineExceptionHandler)
    /**
     * An empty list means "not loaded yet". loadAllRingtones replaces this reference with a fully
     * built list and does not fill it in place, so a reader sees either the previous list or a
     * complete new one, never a half-filled one. If the build adds nothing, the list stays empty
     * and every later call builds it again.
     */
    @JvmField
    var ringtones = ArrayList<Ringtone>()

    /**
     * Loads ringtones and executes callback when done
     * @param onComplete Callback when loading is complete
     */
    fun loadAllRingtones(onComplete: () -> Unit) {
        // When an earlier build already stored a non-empty list, no coroutine is started. The
        // callback runs synchronously on the caller's thread, before this method returns. On the
        // loading path it runs later on the main dispatcher instead, so a caller that changes
        // state after calling this method must allow for the callback running either before or
        // after that change.
        if (ringtones.isNotEmpty()) {
            onComplete()
            return
        }

        // Because this uses GlobalScope, clearing the ViewModel does not cancel the coroutine, so
        // the build finishes and onComplete can still run afterward. Dispatchers.Main makes the
        // code after await, including the callback, run on the main thread. Two calls made while
        // the list is still empty both reach this point and each start their own build; the one
        // that finishes last sets the field.
        GlobalScope.launch(Dispatchers.Main + exceptionHandler) {
            // The builders run on Dispatchers.IO, which keeps the resource lookups and URI
            // building off the main thread. The outer coroutine only waits for this block to
            // finish and never reads its result, which is Unit. If any builder throws, the
            // assignment at the end of the block is skipped, so the field keeps its empty list and
            // the next call retries the whole build.
            val deferredRingtones = async(Dispatchers.IO + exceptionHandler) {
                // The Application context is used rather than an Activity, so the builders hold a
                // context that lives as long as the process even if the load outlasts a screen.
                val context = getApplication<Application>()
                // A new list is made for each build, and all three builders append to this same
                // instance, so its order follows the order of the calls below.
                val newRingtones = ArrayList<Ringtone>()

                // The call order fixes the list order. Entries from the 40 calls in
                // addClassicalRingtones come first, then those from the 32 calls in
                // addBollywoodRingtones, then those from the 33 calls in addInstrumentalRingtones.
                // Any code that relies on positions in the list depends on this order and on the
                // contents of each block.
                addClassicalRingtones(context, newRingtones)
                addBollywoodRingtones(context, newRingtones)
                addInstrumentalRingtones(context, newRingtones)

                // The list is stored on the IO thread, before the callback runs
                ringtones = newRingtones
            }

            // Suspends without blocking the main thread until the IO block ends. If that block
            // threw, the launch fails at this point, so onComplete below is skipped and the
            // exception goes to the handler in the launch's context.
            deferredRingtones.await()

            // Reached only after a successful build, on the main thread, with the new list already
            // in the field, so the callback can read ringtones directly.
            onComplete()
        }
    }

    /**
     * Runs on the IO dispatcher inside loadAllRingtones and writes into an ArrayList, which is not
     * synchronized. It must only receive the build's local list, never one that another thread is
     * reading.
     */
    private fun addClassicalRingtones(context: Context, list: ArrayList<Ringtone>) {
        // Each line passes, in order, a title string, a URI built by RawResourceUri.build from the
        // context and a raw resource id, that same raw id again, the shared ic_ringtone drawable,
        // and the target list. The raw id is written twice per line and the context twice per
        // build call, so adding or renaming an entry means changing both raw ids together.
        RingtoneCatalog.add("Asker Suasi Mehter Marsi", RawResourceUri.build(context, R.raw.asker_suasi_mehter_marsi, context), R.raw.asker_suasi_mehter_marsi, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Ayyildiz Ay Yildiz", RawResourceUri.build(context, R.raw.ayyildiz_ay_yildiz, context), R.raw.ayyildiz_ay_yildiz, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Barbaros Marsi", RawResourceUri.build(context, R.raw.barbaros_marsi, context), R.raw.barbaros_marsi, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Barbaros Ringtone", RawResourceUri.build(context, R.raw.barbaros_ringtone, context), R.raw.barbaros_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Barbaros Sword Mediterranean", RawResourceUri.build(context, R.raw.barbaros_sword_mediterreanean, context), R.raw.barbaros_sword_mediterreanean, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Best Osman", RawResourceUri.build(context, R.raw.best_osman, context), R.raw.best_osman, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Bubuller Otuyor Seher Vaktidir", RawResourceUri.build(context, R.raw.bubuller_otuyor_seher_vaktidir, context), R.raw.bubuller_otuyor_seher_vaktidir, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Buyuk Selcuklu Music", RawResourceUri.build(context, R.raw.buyuk_selcuklu_music, context), R.raw.buyuk_selcuklu_music, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Buyuk Selcuklu Ringtone", RawResourceUri.build(context, R.raw.buyuk_selcuklu_ringtone, context), R.raw.buyuk_selcuklu_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Ceddin Deden", RawResourceUri.build(context, R.raw.ceddin_deden, context), R.raw.ceddin_deden, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Cirpinirdi Karadeniz", RawResourceUri.build(context, R.raw.cirpinirdi_karadeniz, context), R.raw.cirpinirdi_karadeniz, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Cvrtoon Hucum Music", RawResourceUri.build(context, R.raw.cvrtoon_hucum_music, context), R.raw.cvrtoon_hucum_music, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Devlet Maarsi", RawResourceUri.build(context, R.raw.devlet_maarsi, context), R.raw.devlet_maarsi, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Dirilis Ertugrul Dodurga Music", RawResourceUri.build(context, R.raw.dirilis_ertugrul_dodurga_music, context), R.raw.dirilis_ertugrul_dodurga_music, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Dirilis Ertugrul Original Music", RawResourceUri.build(context, R.raw.dirilis_ertugrul_original_music, context), R.raw.dirilis_ertugrul_original_music, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Dirilis Osman Music", RawResourceUri.build(context, R.raw.dirilis_osman_music, context), R.raw.dirilis_osman_music, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Ertugrul Comeback Music", RawResourceUri.build(context, R.raw.ertugrul_comeback_music, context), R.raw.ertugrul_comeback_music, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Eski Ordu Marsi", RawResourceUri.build(context, R.raw.eski_ordu_marsi, context), R.raw.eski_ordu_marsi, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("genc_osman", RawResourceUri.build(context, R.raw.genc_osman, context), R.raw.genc_osman, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Hucum Marsi", RawResourceUri.build(context, R.raw.hucum_marsi, context), R.raw.hucum_marsi, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Hucum Marsi Remix", RawResourceUri.build(context, R.raw.hucum_marsi_remix, context), R.raw.hucum_marsi_remix, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Krulus Osman Ringtone", RawResourceUri.build(context, R.raw.krulus_osman_ringtone, context), R.raw.krulus_osman_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Kurulus Osman Ghazi", RawResourceUri.build(context, R.raw.kurulus_osman_ghazi, context), R.raw.kurulus_osman_ghazi, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Ordumuz Etti Yemin", RawResourceUri.build(context, R.raw.ordumuz_etti_yemin, context), R.raw.ordumuz_etti_yemin, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Osman Emotional", RawResourceUri.build(context, R.raw.osman_emotional, context), R.raw.osman_emotional, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Rabia Bala Hatun", RawResourceUri.build(context, R.raw.rabia_bala_hatun, context), R.raw.rabia_bala_hatun, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Sad Music Ertugrul", RawResourceUri.build(context, R.raw.sad_music_ertugrul, context), R.raw.sad_music_ertugrul, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Sehzade Sultan Suleyman", RawResourceUri.build(context, R.raw.sehzade_sultan_suleyman, context), R.raw.sehzade_sultan_suleyman, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Selcuklu Zubeyde Music", RawResourceUri.build(context, R.raw.selcuklu_zubeyde_music, context), R.raw.selcuklu_zubeyde_music, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkey Piano", RawResourceUri.build(context, R.raw.turkey_piano, context), R.raw.turkey_piano, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Folk Music", RawResourceUri.build(context, R.raw.turkish_folk_music, context), R.raw.turkish_folk_music, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Guitar", RawResourceUri.build(context, R.raw.turkish_guitar, context), R.raw.turkish_guitar, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Melody", RawResourceUri.build(context, R.raw.turkish_melody, context), R.raw.turkish_melody, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Nay Instrumental Ringtone", RawResourceUri.build(context, R.raw.turkish_nay_instrumental_ringtone, context), R.raw.turkish_nay_instrumental_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Sound", RawResourceUri.build(context, R.raw.turkish_sound, context), R.raw.turkish_sound, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Tone", RawResourceUri.build(context, R.raw.turkish_tone, context), R.raw.turkish_tone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Ring", RawResourceUri.build(context, R.raw.turkish_ring, context), R.raw.turkish_ring, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Ya Rab Limon", RawResourceUri.build(context, R.raw.turkish_ya_rab_limon, context), R.raw.turkish_ya_rab_limon, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Yunus Emre 1", RawResourceUri.build(context, R.raw.yunus_emre_1, context), R.raw.yunus_emre_1, R.drawable.ic_ringtone, list)
        // Last of the 40 calls in this method; it runs before any call in addBollywoodRingtones.
        RingtoneCatalog.add("Yunus Emre 2", RawResourceUri.build(context, R.raw.yunus_emre_2, context), R.raw.yunus_emre_2, R.drawable.ic_ringtone, list)
    }

    /**
     * Second builder, called after addClassicalRingtones on the same list with the same argument
     * pattern. Each of its 32 calls again writes the raw id twice, and the two must stay
     * identical.
     */
    private fun addBollywoodRingtones(context: Context, list: ArrayList<Ringtone>) {
        // The title string is independent of the resource name. Here the raw id carries a suffix
        // that the title leaves out, so changing one never updates the other.
        RingtoneCatalog.add("Ana El Bdo", RawResourceUri.build(context, R.raw.ana_el_bdo_ringtones_net, context), R.raw.ana_el_bdo_ringtones_net, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Apachi Turkish Music", RawResourceUri.build(context, R.raw.apachi_turkish_music_ringtone, context), R.raw.apachi_turkish_music_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Arabic Music", RawResourceUri.build(context, R.raw.arabic_music_ringtone, context), R.raw.arabic_music_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Arabic Tone", RawResourceUri.build(context, R.raw.arabic_tone, context), R.raw.arabic_tone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Bels Ringtone", RawResourceUri.build(context, R.raw.bels_ringtone, context), R.raw.bels_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Bels Ringtones", RawResourceUri.build(context, R.raw.bels_ringtones, context), R.raw.bels_ringtones, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Best Arabic Music", RawResourceUri.build(context, R.raw.best_arabic_music_ringtone, context), R.raw.best_arabic_music_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Best Ringtone", RawResourceUri.build(context, R.raw.best_ringtone, context), R.raw.best_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("DJ Smash Clubwave", RawResourceUri.build(context, R.raw.dj_smash_clubwave_ringtones_net, context), R.raw.dj_smash_clubwave_ringtones_net, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Ertugrul Death Tune", RawResourceUri.build(context, R.raw.ertugrul_death_tune, context), R.raw.ertugrul_death_tune, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Fajar Alarm", RawResourceUri.build(context, R.raw.fajar_alarm, context), R.raw.fajar_alarm, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Flute Malayalam", RawResourceUri.build(context, R.raw.flute_malayalam_ringtone, context), R.raw.flute_malayalam_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Husen", RawResourceUri.build(context, R.raw.husen, context), R.raw.husen, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Islamic Tone", RawResourceUri.build(context, R.raw.islamic_tone, context), R.raw.islamic_tone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Kul DJ Kantik", RawResourceUri.build(context, R.raw.kul_dj_kantik_ringtone, context), R.raw.kul_dj_kantik_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Muslim Prayer", RawResourceUri.build(context, R.raw.muslim_prayers_ringtone, context), R.raw.muslim_prayers_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Names Of Allah", RawResourceUri.build(context, R.raw.names_of_allah, context), R.raw.names_of_allah, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Qaseeda Burdah", RawResourceUri.build(context, R.raw.qaseeda_burdah, context), R.raw.qaseeda_burdah, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Such a Whole", RawResourceUri.build(context, R.raw.such_a_whole, context), R.raw.such_a_whole, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Top New Ringtone", RawResourceUri.build(context, R.raw.top_new_ringtone, context), R.raw.top_new_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Mix", RawResourceUri.build(context, R.raw.turkish_mix_ringtone, context), R.raw.turkish_mix_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Music", RawResourceUri.build(context, R.raw.turkish_music_ringtone, context), R.raw.turkish_music_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Music Ring", RawResourceUri.build(context, R.raw.turkish_music_ringtone_mani, context), R.raw.turkish_music_ringtone_mani, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkis Musics", RawResourceUri.build(context, R.raw.turkish_musics_ringtone_mani, context), R.raw.turkish_musics_ringtone_mani, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish New", RawResourceUri.build(context, R.raw.turkish_new_ringtone, context), R.raw.turkish_new_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Ringtone Mobile", RawResourceUri.build(context, R.raw.turkish_ringtone_mobile, context), R.raw.turkish_ringtone_mobile, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Ringtone Nokia", RawResourceUri.build(context, R.raw.turkish_ringtone_nokia, context), R.raw.turkish_ringtone_nokia, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Romantic Ringtone", RawResourceUri.build(context, R.raw.turkish_romantic_ringtone, context), R.raw.turkish_romantic_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Saz Ruhumda", RawResourceUri.build(context, R.raw.turkish_saz_ruhumda, context), R.raw.turkish_saz_ruhumda, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Song Music", RawResourceUri.build(context, R.raw.turkish_song_music_ringtone, context), R.raw.turkish_song_music_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Tone Sound", RawResourceUri.build(context, R.raw.turkish_tone_sound_ringtone, context), R.raw.turkish_tone_sound_ringtone, R.drawable.ic_ringtone, list)
        // Last call of this method; the next calls on the list come from addInstrumentalRingtones.
        RingtoneCatalog.add("Turkish Violin Ringtone", RawResourceUri.build(context, R.raw.turkish_violin_ringtone, context), R.raw.turkish_violin_ringtone, R.drawable.ic_ringtone, list)
    }

    /**
     * Third and last builder, run after the other two. Its 33 calls complete the list before
     * loadAllRingtones stores it in the field.
     */
    private fun addInstrumentalRingtones(context: Context, list: ArrayList<Ringtone>) {
        // Same pattern as the other builders: a title, a URI from the raw id, the same raw id, the
        // shared drawable and the list.
        RingtoneCatalog.add("Asi Soy", RawResourceUri.build(context, R.raw.asi_soy, context), R.raw.asi_soy, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Ay Ay Ay Turkish", RawResourceUri.build(context, R.raw.ay_ay_ay_turkish_ringtones_net, context), R.raw.ay_ay_ay_turkish_ringtones_net, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Bad Penny", RawResourceUri.build(context, R.raw.bad_penny, context), R.raw.bad_penny, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Birds Of Happiness", RawResourceUri.build(context, R.raw.birds_of_happiness, context), R.raw.birds_of_happiness, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Brave and Beautiful", RawResourceUri.build(context, R.raw.brave_and_the_beautiful, context), R.raw.brave_and_the_beautiful, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Dolunay", RawResourceUri.build(context, R.raw.dolunay_ringtone, context), R.raw.dolunay_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Dolunay Instrumental Song", RawResourceUri.build(context, R.raw.dolunay_instrumental_song, context), R.raw.dolunay_instrumental_song, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Enes Batur Dolunay", RawResourceUri.build(context, R.raw.enes_batur_dolunay, context), R.raw.enes_batur_dolunay, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Erkenci Kus Gunaydin", RawResourceUri.build(context, R.raw.erkenci_kus_gunaydin, context), R.raw.erkenci_kus_gunaydin, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Fatma", RawResourceUri.build(context, R.raw.fatma, context), R.raw.fatma, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Gunce Siyah Beyaz", RawResourceUri.build(context, R.raw.gunce_siyah_beyaz, context), R.raw.gunce_siyah_beyaz, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Hercai BGM", RawResourceUri.build(context, R.raw.hercai_bgm, context), R.raw.hercai_bgm, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Hercai Turkish Drama", RawResourceUri.build(context, R.raw.hercai_turkish_drama, context), R.raw.hercai_turkish_drama, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Istanbullu Gelin", RawResourceUri.build(context, R.raw.istanbullu_gelin, context), R.raw.istanbullu_gelin, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Kara Para Ask", RawResourceUri.build(context, R.raw.kara_para_ask, context), R.raw.kara_para_ask, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Karlik Ask", RawResourceUri.build(context, R.raw.karlik_ask, context), R.raw.karlik_ask, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Medczeir Music", RawResourceUri.build(context, R.raw.medczeir_music, context), R.raw.medczeir_music, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Ne Ne Ne", RawResourceUri.build(context, R.raw.ne_ne_ne, context), R.raw.ne_ne_ne, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Nizam e Alam", RawResourceUri.build(context, R.raw.nizam_e_alam, context), R.raw.nizam_e_alam, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Oyle Bir Gecer Zaman", RawResourceUri.build(context, R.raw.oyle_bir_gecer_zaman, context), R.raw.oyle_bir_gecer_zaman, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Payitaht Abdulhamid", RawResourceUri.build(context, R.raw.payitaht_abdulhamid, context), R.raw.payitaht_abdulhamid, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Plevne Yildiray", RawResourceUri.build(context, R.raw.plevne_yildiray, context), R.raw.plevne_yildiray, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Sad Turkish", RawResourceUri.build(context, R.raw.sad_turkish_sound_ringtone, context), R.raw.sad_turkish_sound_ringtone, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Sen Anlat Karadeniz", RawResourceUri.build(context, R.raw.sen_anlat_karadeniz, context), R.raw.sen_anlat_karadeniz, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("SMS Turkish", RawResourceUri.build(context, R.raw.sms_turkish, context), R.raw.sms_turkish, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Super Bass", RawResourceUri.build(context, R.raw.super_bass, context), R.raw.super_bass, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Attitude Female", RawResourceUri.build(context, R.raw.turkish_attitude_female, context), R.raw.turkish_attitude_female, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish New Drama", RawResourceUri.build(context, R.raw.turkish_new_drama, context), R.raw.turkish_new_drama, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Remix", RawResourceUri.build(context, R.raw.turkish_remix_ringtone, context), R.raw.turkish_remix_ringtone, R.drawable.ic_ringtone, list)
        // The numbered titles on this line and the next three each pair with the raw id that
        // carries the same number.
        RingtoneCatalog.add("Turkish Ringtone 1", RawResourceUri.build(context, R.raw.turkish_ringtone_1, context), R.raw.turkish_ringtone_1, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Ringtone 2", RawResourceUri.build(context, R.raw.turkish_ringtone_2, context), R.raw.turkish_ringtone_2, R.drawable.ic_ringtone, list)
        RingtoneCatalog.add("Turkish Ringtone 3", RawResourceUri.build(context, R.raw.turkish_ringtone_3, context), R.raw.turkish_ringtone_3, R.drawable.ic_ringtone, list)
        // Final call of the whole build; once it returns, the IO block assigns the collected list
        // to ringtones.
        RingtoneCatalog.add("Turkish Ringtone 4", RawResourceUri.build(context, R.raw.turkish_ringtone_4, context), R.raw.turkish_ringtone_4, R.drawable.ic_ringtone, list)
    }
}
