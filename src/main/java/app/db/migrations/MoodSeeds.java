/*
 * Adds a fixed set of mood rows to the moods table while the database is upgraded from schema
 * version 37 to 38. The class exposes one Room Migration, and Room calls its migrate method with
 * the database being upgraded when an upgrade path passes from 37 to 38. migrate then issues 74
 * insert-or-replace statements in a fixed order: 72 are handed to SqlBatch.execAll in groups of
 * four, and the last two go straight to db.execSQL. Every statement writes all seven listed
 * columns, with deleted as 0. Nothing is read back or returned, and the only state touched is the
 * moods table.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqlutil.SqlBatch;

/**
 * Holds no instance state; callers use only the static migration field, which Room needs to be
 * given when the database is built before it can run the 37 to 38 upgrade.
 */
public final class MoodSeeds {

  // Schema 37 -> 38: inserts or replaces the built-in mood rows
  public static final Migration seeder = new Migration(37, 38) {
    // Room passes in the database it is upgrading. Every statement names the moods table and the
    // columns id, name, description, energy, pleasantness, tile and deleted, so the table must
    // already have them at version 37. Otherwise SQLite rejects the statement with an
    // SQLException, which leaves migrate and stops the upgrade.
    @Override public final void migrate(SupportSQLiteDatabase db) {
      // Hands the database and four statements to SqlBatch.execAll. Take the fragile row: the Java
      // escapes \" become plain double quotes, so the stored tile text is {"x":8,"y":11}, with
      // energy -1.0 and pleasantness -0.454545454545455. If a row would break a uniqueness
      // constraint, such as an existing row with the same id when id is the key, SQLite's
      // insert-or-replace first deletes the clashing row and then inserts this one. A rerun
      // therefore overwrites rather than duplicates. The space before \n in the first statement is
      // only whitespace.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted) \n" +
           "values ('a6ac6219-9702-4ff7-bb7c-1327c8aec9ef','fragile','feeling delicate and like you could easily break',-1.0,-0.454545454545455,'{\"x\":8,\"y\":11}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('dfefddbf-2795-493a-ba58-d550de339ebf','scared','perceiving threat or danger, whether physical or physiological',0.454545454545455,-0.818181818181818,'{\"x\":1,\"y\":3}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('ade4141c-6377-4530-bb88-4ad77c69d293','anguished','experiencing severe physiological pain or suffering',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('954080ad-ff70-433b-af05-0de5a285a407','distressed','feeling unwell and agitated physiologically, can have different causes (emotional pain, threat, loss, etc.)',1.0,-1.0,'{\"x\":0,\"y\":0}',0)");

      // All four rows in this group store energy 1.0, pleasantness -1.0 and tile {"x":0,"y":0},
      // unlike the first two rows above, which carry their own values. The same triple repeats
      // through the groups at 33, 43 and 53 and the first two rows at 63.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('59a06977-dffe-4a4a-9201-096958f15b0b','flabbergasted','feeling intense surprise or shock',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('0a90ab3b-93af-4638-bf84-23e35707a46d','irritable','feeling easily bothered or angered',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('d5fdd33a-c0a6-4a8d-a6f2-62f94975a70b','irked','feeling leery and impatient',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('f7c2d602-0a4e-48b1-9e6a-ca305bcb54d9','obsessed','preoccupied or haunted by an idea or interest',1.0,-1.0,'{\"x\":0,\"y\":0}',0)");

      // Order matters only when statements collide. Each one replaces on conflict, so if two
      // statements in this method shared an id, the row left behind would hold the values of
      // whichever ran later.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('f447ecd0-bba0-48a4-a1fb-d4c150376b83','discombobulated','thrown into a state of confusion or uncertainty',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('f9fa25e4-68a4-434e-9894-faba219e849f','triggered','feeling set off or activated by something',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('502f0851-61ca-4e52-892a-77ceda875034','distracted','feeling diverted or far away from the present focus',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('4e335d05-fd57-4839-9cfa-2229f874658d','conflicted','having mutually inconsistent feelings about something',1.0,-1.0,'{\"x\":0,\"y\":0}',0)");

      // In dysregulated, can''t is SQL's doubled-quote escape inside a single-quoted literal, and
      // the stored text is can't. A single apostrophe there would end the literal early, and the
      // statement would fail to parse.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('2ea4a6fa-fb6b-42dd-861c-643ab154e162','ambivalent','having contradictory attitudes or feelings about something',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('86494f9e-2a35-4808-846f-e93575a52519','indecisive','feeling unable to make a decision due to conflicting emotions',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('36b7508d-668e-45c2-a435-668a5cbce4e1','unstable','feeling unbalanced and unsteady',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('c483d491-72d0-49f1-8383-de4845fccb49','dysregulated','feeling you can''t steady your emotions',1.0,-1.0,'{\"x\":0,\"y\":0}',0)");

      // Each statement is two Java literals joined with +, and the \n between the column list and
      // the values clause is plain whitespace to SQLite. The values are positional. In the foolish
      // row, 1.0 lands in energy, -1.0 in pleasantness, the JSON text in tile and 0 in deleted, so
      // reordering either list without the other would silently store values in the wrong columns.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('084eb227-1bba-4592-af5c-6b8fd2a17b2e','foolish','feeling self-conscious after doing something unwise',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('c38b4238-00ef-4fae-9b73-7bac6599baad','vengeful','a desire to harm someone because of a perceived injustice',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('ec8a273f-f30f-4c1e-91df-43b09860b0df','spiteful','a desire to infuriate someone to get back at them',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('3c37fc64-40d6-44e9-b458-8c43775c2429','frazzled','feeling exhausted, disorganized, and emotionally frayed',1.0,-1.0,'{\"x\":0,\"y\":0}',0)");

      // The values change partway through this group: frozen and displeased keep energy 1.0 with
      // pleasantness -1.0, while glad and adoring switch to 1.0 and 1.0. The groups of four are
      // just batches and do not follow the value runs. The 1.0, 1.0 run continues up to talkative
      // at 93.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('544aef1a-3aa0-48f3-8feb-cfff6c233816','frozen','feeling you cannot act due to overwhelming anxiety or fear',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('a0c406f8-7d1d-443e-8a47-8b45d34b5b81','displeased','feeling unhappy, dissatisfied, or disapproving',1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('5d532fff-bd95-4326-9bb1-54452fde3789','glad','feeling pleased, satisfied, or grateful',1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('03fc8978-15e8-4b5b-8ca3-14658ca5d975','adoring','feeling a deep love or respect for something or someone',1.0,1.0,'{\"x\":0,\"y\":0}',0)");

      // The infatuated description holds a semicolon, but it sits inside a quoted literal, so it
      // is stored as text and does not end the statement. Names with spaces, such as in love, are
      // likewise stored exactly as written.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('98954970-f94b-4d43-be19-09a934392307','infatuated','having intense interest in someone or something at the beginning of a relationship; this feeling will grow into love or dissipate over time',1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('f0f9d079-d00c-4a09-ba1f-766210dacaa8','in love','feeling a strong emotional attachment, often romantic and sexual',1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('18a283b0-0011-45de-9f44-e1a09e807f9f','goofy','feeling silly and playful',1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('a1c941c8-ebba-4224-af51-9eeebe406bab','silly','feeling a bit foolish',1.0,1.0,'{\"x\":0,\"y\":0}',0)");

      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('4a36d732-5a4f-4c31-ab3f-8b72dc6eecb8','romantic','having the desire to express affection and connection with someone in a special way',1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('c640dc73-f6c8-4294-88f5-91c14886a282','reinvigorated','feeling renewed energy',1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('064929d6-117b-4b51-a45c-f7556db9ab98','chatty','feeling like talking in a friendly, informal way',1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('582d7dbf-6a7e-4716-93f8-ff3185d7d5b0','encouraged','feeling supported and hopeful with a sense of increasing confidence',1.0,1.0,'{\"x\":0,\"y\":0}',0)");

      // Talkative closes the 1.0, 1.0 run. From sensual on, energy flips to -1.0 while
      // pleasantness stays 1.0, and that run lasts through protective in the group at 123.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('fdd18731-be9a-488e-a9fb-e33daab2b27d','talkative','having the desire to express thoughts and opinions in a conversation',1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('7a81c0a1-50f5-417a-b406-e55b9dd111d8','sensual','feeling open to touch and sensory experience that brings physical pleasure',-1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('f5247c40-ffb8-4b74-ad77-61f1b916004d','ok','an understated feeling of wellbeing that is satisfactory but not exceptional or intense',-1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('298eec17-7c90-41cf-b125-62c89d47016b','refreshed','feeling renewed, rested, and like your strength is restored',-1.0,1.0,'{\"x\":0,\"y\":0}',0)");

      // All four rows are energy -1.0 and pleasantness 1.0. The real literals are written with a
      // decimal point, such as -1.0 rather than -1, which gives SQLite real values to store
      // whatever the column's affinity.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('d88c9316-19e5-4d5f-a3b7-94a6a3372ec6','clear','the feeling that you can perceive, understand, or interpret events or situations you are facing',-1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('3cadfa6d-ed33-495a-bc26-c087b5a2eb60','rejuvenated','feeling revitalized, like your strength and energy are fully restored',-1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('8c5e87b7-074a-4254-b0f1-e562eb75c068','stable','having the sense you are in control and not easily upset or disturbed',-1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('692a2d0d-68f4-4e18-ad64-8cb62e4a72f7','whole','feeling inner fullness and a sense of wellbeing',-1.0,1.0,'{\"x\":0,\"y\":0}',0)");

      // In unbothered, won''t is the doubled-quote escape again and is stored as won't. These rows
      // keep the -1.0 energy and 1.0 pleasantness of the surrounding run.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('5e0b7f8d-197b-47b2-8c9d-18601acb4420','zen','a casual way to describe the feeling of being fully present and calm',-1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('1896ee8f-c9e9-4edf-be6c-b8a3f759d8a2','unbothered','the sense you can manage your emotions in the midst of challenges and won''t be thrown off by the events around you',-1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('c7ffed92-d4ba-40a1-b53e-0222c0380151','copacetic','feeling agreeable and free of problems',-1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('24f19851-7b4d-4011-bf22-36df389a5917','contemplative','a reflective and thoughtful state, usually for a prolonged time',-1.0,1.0,'{\"x\":0,\"y\":0}',0)");

      // Last group of the energy -1.0, pleasantness 1.0 run. The next group starts rows that are
      // negative on both columns.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('586a9345-ce0e-4e13-9831-1bbaf6bf60f6','imperturbable','feeling in control of yourself and the situation, composed and unruffled',-1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('013dd0d0-9429-48af-87fc-ebfdf2a85558','grounded','mentally and emotionally stable, as if you are realistically assessing the moment',-1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('46be7a5e-6d03-4552-a6ca-560614c9e946','present','being fully aware of the moment and free of internal noise',-1.0,1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('dfed733e-229c-443a-a355-0d3409cab04e','protective','feeling the need to keep someone or something safe from harm',-1.0,1.0,'{\"x\":0,\"y\":0}',0)");

      // Starts the run where energy and pleasantness are both -1.0. It continues through every
      // group down to uncomfortable at 193.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('9e391d44-1064-4e6c-b077-7b0b91264217','avoidant','unwilling to face or engage with someone or something',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('31332cd0-a776-4272-be15-118fee0c8e1c','lazy','lacking the motivation to invest energy and take action',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('c1038408-c1c4-4d0d-a98d-3b36243d9ebf','lovesick','daydreaming about or missing someone you love',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('d028194c-8e3b-4e26-8a8f-90482a9a31f9','solemn','feeling serious with a tinge of sadness',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)");

      // Each row writes deleted as 0. Take an existing row with the same id whose deleted held
      // another value: replace removes it and inserts this one, so after the upgrade it reads 0
      // again.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('eb87e3d5-ef66-4229-a960-d8bdddbefd7a','hesitant','unsure or slow in thinking, acting, or speaking',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('359cf206-019d-4b54-bf8e-98c25da5966f','burdened','feeling encumbered by and responsible for something or someone',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('8df94bfa-fb9e-4f4d-b56c-acf6460a910e','brooding','preoccupied with depressing or painful thoughts',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('92fea3d8-d793-4171-8c05-61f2d78d2450','stuck','feeling trapped, blocked, or unable to make progress in a situation or relationship',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)");

      // Replace acts as a delete followed by an insert, not as an update. Any column of an
      // existing row that these statements do not list would come back as its default rather than
      // keep its old value. That is one reason each statement names all seven columns explicitly.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('7ff08a9e-24ae-4f66-aadd-b270f21ab505','suffocated','feeling trapped or oppressed, as if you cannot breathe',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('ed441966-8f01-4674-b8b7-7333e4ce93f0','welp','a casual way to describe feeling disappointed with resigned acceptance',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('ec1b8b51-dcd4-4021-a531-9b728265e040','hurting','experiencing physical or emotional pain',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('c9b70a78-b10f-470c-942b-28d53c711f48','unmotivated','lacking drive or enthusiasm for something, particularly work or study',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)");

      // SqlBatch.execAll is given the database and then the statements as separate string
      // arguments, four per call here. A new row can join a group or go in its own call, as long
      // as it stays inside migrate.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('55357b8c-30a5-41c0-bba9-2ef166283a9a','poopy','a casual way to describe feeling unpleasant or unwell',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('f383cfd5-fa2a-4013-93c6-7cee8b65fe8c','groggy','sleepy, drowsy, confused, and slow to react',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('cba013e9-a42e-49b5-bc06-4e68e5bc4aab','bleh','feeling indifference or mild discomfort',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('31af2bfb-22b5-428d-abd9-de6ebf1fe2e3','deficient','feeling inadequate or like you lack a desired quality',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)");

      // Another four rows at energy -1.0 and pleasantness -1.0, each with its own id and tile
      // {"x":0,"y":0}.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('e5a2b42d-49e3-4530-ad18-969bbc7943b6','pathetic','feeling miserably inadequate',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('10985f61-fda7-4968-a77a-d71020356946','painful','experiencing distress or feeling hurt',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('8491e949-99e4-43b7-9237-cce591d3e4df','defeated','feeling demoralized or overcome by adversity',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('607bb0de-a4a7-43b6-ac56-4cd7a4088ab2','incompetent','feeling you do not have what it takes to accomplish a task',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)");

      // In dead inside, you''ve uses the doubled-quote escape and is stored as you've. This is the
      // last batched group; the remaining rows are run one statement at a time.
      SqlBatch.execAll(db,
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('3296c187-9840-4e2d-9553-dd038d0912fe','worthless','feeling you have no real value and are not deserving',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('93f96040-35c7-4058-a798-f0b35ba116e7','blue','feeling sad, gloom, or dispirited',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('da98b7e4-e97a-48d1-948a-80aabc15f7f8','dead inside','depressed to the point of feeling you''ve lost your spirit or soul',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)",
           "insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('723c062d-6c35-4a62-91f5-f1f40b1f0713','icky','feeling something is distasteful or disgusting',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)");

      // SupportSQLiteDatabase.execSQL runs one statement that returns no rows and throws
      // SQLException if SQLite rejects it. Uncomfortable is the final row of the -1.0, -1.0 run.
      db.execSQL("insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('681a07ea-a1ba-44b9-906a-feda2b5007f7','uncomfortable','feeling of unease related to uncertainty',-1.0,-1.0,'{\"x\":0,\"y\":0}',0)");
      // Rushed returns to energy 1.0 and pleasantness -1.0. As the last statement, its values
      // would be the ones left if any earlier statement in this method had used the same id.
      db.execSQL("insert or replace into moods(id, name, description, energy, pleasantness, tile, deleted)\n" +
           "values ('0b4a0c76-39fc-412d-bfcf-b315bcf0b794','rushed','feeling pressured to move or do something quickly',1.0,-1.0,'{\"x\":0,\"y\":0}',0)");
    }
  };
}
