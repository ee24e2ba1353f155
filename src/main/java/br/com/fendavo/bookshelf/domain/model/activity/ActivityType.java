/*
 * Maps each kind of book activity or content item to the lowercase string the server and Gson use
 * for it, and to four drawable resource ids: list, Autoria list, detail and Autoria detail. Gson
 * converts JSON only by the exact string in each @SerializedName. fromString is looser: it ignores
 * case, accepts one extra spelling and falls back to OTHER. Both paths take their strings from the
 * nested ActivityName constants, so changing a constant changes both.
 */
package br.com.fendavo.bookshelf.domain.model.activity;

import br.com.fendavo.bookshelf.R;

import com.google.gson.annotations.SerializedName;

public enum ActivityType {

    @SerializedName(ActivityName.COLUMNS)
    COLUMNS(ActivityName.COLUMNS, R.drawable.ic_atividade_colunas, R.drawable.ic_atividade_colunas_autoria, R.drawable.ic_atividade_colunas_ativa, R.drawable.ic_atividade_colunas_autoria_ativa),
    @SerializedName(ActivityName.ESSAY)
    ESSAY(ActivityName.ESSAY, R.drawable.ic_atividade_dissertativa, R.drawable.ic_atividade_dissertativa_autoria, R.drawable.ic_atividade_dissertativa_ativa, R.drawable.ic_atividade_dissertativa_autoria_ativa),
    @SerializedName(ActivityName.GAPS)
    GAPS(ActivityName.GAPS, R.drawable.ic_atividade_lacuna, R.drawable.ic_atividade_lacuna_autoria, R.drawable.ic_atividade_lacuna_ativa, R.drawable.ic_atividade_lacuna_autoria_ativa),
    @SerializedName(ActivityName.SINGLE_CHOICE)
    SINGLE_CHOICE(ActivityName.SINGLE_CHOICE, R.drawable.ic_atividade_multiplaescolha_01, R.drawable.ic_atividade_multiplaescolha_01_autoria, R.drawable.ic_atividade_multiplaescolha_01_ativa, R.drawable.ic_atividade_multiplaescolha_01_autoria_ativa),
    @SerializedName(ActivityName.MULTIPLE_CHOICE)
    MULTIPLE_CHOICE(ActivityName.MULTIPLE_CHOICE, R.drawable.ic_atividade_multiplaescolha_02, R.drawable.ic_atividade_multiplaescolha_02_autoria, R.drawable.ic_atividade_multiplaescolha_02_ativa, R.drawable.ic_atividade_multiplaescolha_02_autoria_ativa),
    @SerializedName(ActivityName.OTHER)
    OTHER(ActivityName.OTHER, R.drawable.ic_atividade_outros, R.drawable.ic_atividade_outros_autoria, R.drawable.ic_atividade_outros_ativa, R.drawable.ic_atividade_outros_autoria_ativa),
    @SerializedName(ActivityName.TRUE_FALSE)
    TRUE_FALSE(ActivityName.TRUE_FALSE, R.drawable.ic_atividade_verdfalso, R.drawable.ic_atividade_verdfalso_autoria, R.drawable.ic_atividade_verdfalso_ativa, R.drawable.ic_atividade_verdfalso_autoria_ativa),
    /**
     * From ACTIVITY through TEXT, both Autoria drawables are 0, so getImageAutoria and
     * getImageAutoriaDetail return 0 for these rather than a drawable id; ACTIVITY also reuses the
     * ESSAY list and detail icons.
     */
    @SerializedName(ActivityName.ACTIVITY)
    ACTIVITY(ActivityName.ACTIVITY, R.drawable.ic_atividade_dissertativa, 0, R.drawable.ic_atividade_dissertativa_ativa, 0),
    @SerializedName(ActivityName.AUDIO)
    AUDIO(ActivityName.AUDIO, R.drawable.ic_conteudo_audio, 0, R.drawable.ic_conteudo_audio_ativo, 0),
    @SerializedName(ActivityName.GAME)
    GAME(ActivityName.GAME, R.drawable.ic_conteudo_jogo, 0, R.drawable.ic_conteudo_jogo_ativo, 0),
    @SerializedName(ActivityName.SIMULATOR)
    SIMULATOR(ActivityName.SIMULATOR, R.drawable.ic_conteudo_simulador, 0, R.drawable.ic_conteudo_simulador_ativo, 0),
    @SerializedName(ActivityName.VIDEO)
    VIDEO(ActivityName.VIDEO, R.drawable.ic_conteudo_video, 0, R.drawable.ic_conteudo_video_ativo, 0),
    @SerializedName(ActivityName.TEXT)
    TEXT(ActivityName.TEXT, R.drawable.ic_conteudo_texto, 0, R.drawable.ic_conteudo_texto_ativo, 0),
    /**
     * MATERIAL and OED pass the same drawable for list and detail and share all four with each
     * other, so only their string names tell them apart.
     */
    @SerializedName(ActivityName.MATERIAL)
    MATERIAL(ActivityName.MATERIAL, R.drawable.ic_material, R.drawable.ic_material_authorship, R.drawable.ic_material, R.drawable.ic_material_authorship),
    @SerializedName(ActivityName.OED)
    OED(ActivityName.OED, R.drawable.ic_material, R.drawable.ic_material_authorship, R.drawable.ic_material, R.drawable.ic_material_authorship);

    /**
     * The wire string, which differs from Enum.name(): for COLUMNS, getName() returns
     * "relacionar-colunas" while name() returns "COLUMNS".
     */
    private String name;
    /**
     * Drawable resource ids in constructor order (list, Autoria list, detail, Autoria detail); 0
     * means no drawable was given.
     */
    private int image;
    private int imageAutoria;
    private int imageDetail;
    private int imageAutoriaDetail;

    ActivityType(String name, int image, int imageAutoria, int imageDetail, int imageAutoriaDetail) {
        this.name = name;
        this.image = image;
        this.imageAutoria = imageAutoria;
        this.imageDetail = imageDetail;
        this.imageAutoriaDetail = imageAutoriaDetail;
    }

    public int getImageDetail() {
        return imageDetail;
    }

    public int getImageAutoriaDetail() {
        return imageAutoriaDetail;
    }

    public int getImage() {
        return image;
    }

    public int getImageAutoria() {
        return imageAutoria;
    }

    public String getName() {
        return name;
    }


    /**
     * Checks the constants in declaration order with equalsIgnoreCase, so "Lacunas" and "LACUNAS"
     * both give GAPS. A null argument matches nothing, since equalsIgnoreCase(null) is false, and
     * ends at return OTHER like any unknown string. For example, "animacao" and "infografico" have
     * ActivityName constants but no enum constant, so they map to OTHER.
     */
    public static ActivityType fromString(String activityType) {
        if (COLUMNS.getName().equalsIgnoreCase(activityType)) {
            return COLUMNS;
        }
        else if (ESSAY.getName().equalsIgnoreCase(activityType)) {
            return ESSAY;
        }
        else if (GAPS.getName().equalsIgnoreCase(activityType)) {
            return GAPS;
        }
        else if (SINGLE_CHOICE.getName().equalsIgnoreCase(activityType)) {
            return SINGLE_CHOICE;
        }
        else if (MULTIPLE_CHOICE.getName().equalsIgnoreCase(activityType) || ActivityName.MULTIPLE_CHOICE_B.equalsIgnoreCase(activityType)) {
            return MULTIPLE_CHOICE;
        }
        else if (OTHER.getName().equalsIgnoreCase(activityType)) {
            return OTHER;
        }
        else if (TRUE_FALSE.getName().equalsIgnoreCase(activityType)) {
            return TRUE_FALSE;
        }
        else if (ACTIVITY.getName().equalsIgnoreCase(activityType)) {
            return ACTIVITY;
        }
        else if (AUDIO.getName().equalsIgnoreCase(activityType)) {
            return AUDIO;
        }
        else if (GAME.getName().equalsIgnoreCase(activityType)) {
            return GAME;
        }
        else if (SIMULATOR.getName().equalsIgnoreCase(activityType)) {
            return SIMULATOR;
        }
        else if (VIDEO.getName().equalsIgnoreCase(activityType)) {
            return VIDEO;
        }
        else if (TEXT.getName().equalsIgnoreCase(activityType)) {
            return TEXT;
        }
        else if (MATERIAL.getName().equalsIgnoreCase(activityType)) {
            return MATERIAL;
        }
        else if (OED.getName().equalsIgnoreCase(activityType)) {
            return OED;
        }

        // Fallback for unmatched input, so the method never returns null; OTHER is also returned
        // for a real match on "outros".
        return OTHER;
    }

    public static class ActivityName {
        public static final String ANIMATION = "animacao";
        public static final String COLUMNS = "relacionar-colunas";
        public static final String ESSAY = "dissertativa";
        public static final String GAPS = "lacunas";
        public static final String SINGLE_CHOICE = "objetiva";
        public static final String MULTIPLE_CHOICE = "multipla";
        public static final String OTHER = "outros";
        public static final String TRUE_FALSE = "verdadeiro-falso";

        public static final String ACTIVITY = "activity";
        public static final String AUDIO = "audio";
        public static final String GAME = "game";
        public static final String SIMULATOR = "simulador";
        public static final String VIDEO = "video";
        public static final String TEXT = "texto";
        public static final String INFOGRAPHIC = "infografico";
        public static final String MATERIAL = "material";
        public static final String OED = "oed";

        public static final String MULTIPLE_CHOICE_B = "multipla-escolha";
    }
}
